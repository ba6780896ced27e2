/*
 * Command-line entry point that reads the store list from the database and writes it to a JSON
 * file. Constructing the controller loads tienda.properties into the shared settings, and this
 * must happen before TiendaService queries the database. Stores become a code-to-name map in query
 * order, and the indented JSON is written to the path held in the "archivo" property.
 */
package com.veltevio.tienda;

import com.veltevio.tienda.application.ApplicationProperties;
import com.valnoria.fla.saldos.service.impl.Tienda;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

@SuppressWarnings({"rawtypes", "unchecked"})
public class TiendaController extends ApplicationProperties {

	private TiendaService tiendaService;

	public TiendaController() {
		super("tienda");
	}

	public static void main(String[] args) {
		TiendaController tiendaController = new TiendaController();
		tiendaController.tiendaService = new TiendaService();
		System.out.println("Consultando tiendas...");
		List tiendas = tiendaController.tiendaService.getTiendas();
		Map data = new LinkedHashMap();
		for (int i = 0; i < tiendas.size(); i++) {
			Tienda tienda = (Tienda) tiendas.get(i);
			// A repeated code overwrites the earlier name while keeping its first position.
			data.put(tienda.getCodigo(), tienda.getNombre());
		}
		JSONObject jsonData = new JSONObject(data);
		try {
			// Indents by one space per nesting level.
			String dataString = jsonData.toString(1);
			String archivoJson = get("archivo");
			System.out.println("escribiendo data en " + archivoJson);
			File file = new File(archivoJson);
			FileOutputStream fop = new FileOutputStream(file);
			if (!file.exists()) {
				file.createNewFile();
			}
			fop.write(dataString.getBytes());
			fop.flush();
			fop.close();
			System.out.println("Archivo ha sido actualizado");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
