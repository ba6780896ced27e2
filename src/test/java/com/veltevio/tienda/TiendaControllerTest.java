/*
 * Integration tests for the store export and listing, run against the database the application is
 * configured to use. Each test rebuilds TIENDAS_POS from sql/schema.sql and points the "archivo"
 * property at a new temporary file. Each test then seeds rows, calls TiendaController.main or
 * TiendaService.getTiendas, and checks the written file or the returned objects.
 */
package com.veltevio.tienda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.veltevio.tienda.application.ApplicationProperties;
import com.valnoria.fla.saldos.service.impl.Tienda;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Usa la base real de tienda.properties; cada prueba crea TIENDAS_POS de nuevo desde sql/schema.sql.
 */
@SuppressWarnings("rawtypes")
public class TiendaControllerTest {

	private Properties propiedades;
	/**
	 * Holds the property values from before the test, so restaurar can put them back.
	 */
	private Properties originales = new Properties();
	private File archivo;

	@Before
	public void preparar() throws Exception {
		propiedades = new TiendaController().getProperties();
		originales.putAll(propiedades);
		archivo = File.createTempFile("tiendas", ".json");
		propiedades.setProperty("archivo", archivo.getPath());
		// The table is dropped first, so rows from earlier tests do not carry over. The schema
		// path is relative to the working directory.
		ejecutar("DROP TABLE IF EXISTS TIENDAS_POS", new String(Files.readAllBytes(Paths.get("sql/schema.sql"))));
	}

	@After
	public void restaurar() {
		// Clearing before copying back also removes keys that a test added and that were not in
		// the snapshot.
		propiedades.clear();
		propiedades.putAll(originales);
		archivo.delete();
	}

	private void ejecutar(String... sentencias) throws Exception {
		try (Connection conn = DriverManager.getConnection(ApplicationProperties.get("dburl"),
				ApplicationProperties.get("dbuser"), ApplicationProperties.get("dbpassword"));
				Statement st = conn.createStatement()) {
			for (String sql : sentencias) {
				st.execute(sql);
			}
		}
	}

	private String leerArchivo() throws Exception {
		return new String(Files.readAllBytes(archivo.toPath()));
	}

	@Test
	public void exportaTiendasEnOrdenDeId() throws Exception {
		ejecutar("INSERT INTO TIENDAS_POS (ID, UserData3, IP) VALUES (7, 'Norte', '10.0.0.7'), (5, 'Centro', NULL), (6, NULL, '10.0.0.6')");
		TiendaController.main(new String[0]);
		// Rows inserted as 7, 5, 6 come out keyed 5, 6, 7. A NULL name is written as JSON null,
		// and IP is not written.
		assertEquals("{\n \"5\": \"Centro\",\n \"6\": null,\n \"7\": \"Norte\"\n}", leerArchivo());
	}

	@Test
	public void listaTiendasConCodigoNombreEIp() throws Exception {
		ejecutar("INSERT INTO TIENDAS_POS (ID, UserData3, IP) VALUES (12, 'Sur', '10.0.0.12'), (5, 'Centro', '10.0.0.5')");
		List tiendas = new TiendaService().getTiendas();
		// Ids 12 and 5 come back as 5 then 12, which is numeric order. Text order would put "12"
		// first.
		assertEquals(2, tiendas.size());
		Tienda primera = (Tienda) tiendas.get(0);
		Tienda segunda = (Tienda) tiendas.get(1);
		assertEquals("10.0.0.5", primera.getIp());
		assertEquals("5 - Centro", primera.toString());
		assertEquals("12", segunda.getCodigo());
		assertEquals("Sur", segunda.getNombre());
		assertEquals("10.0.0.12", segunda.getIp());
	}

	@Test
	public void sinBaseDeDatosOSinTablaFallaYNoTocaElArchivo() throws Exception {
		Files.write(archivo.toPath(), "previo".getBytes());
		ejecutar("DROP TABLE TIENDAS_POS");
		// This first fails on the missing table and then on an unreachable port. In both cases the
		// file must keep its earlier text.
		assertThrows(RuntimeException.class, () -> TiendaController.main(new String[0]));
		propiedades.setProperty("dburl", "jdbc:postgresql://localhost:1/test");
		assertThrows(RuntimeException.class, () -> TiendaController.main(new String[0]));
		assertEquals("previo", leerArchivo());
	}
}
