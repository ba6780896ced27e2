/*
 * Reads every row of the TIENDAS_POS table into Tienda objects over JDBC, with connection settings
 * taken from the shared ApplicationProperties values, which must be loaded first. One lazily
 * created instance keeps a single Connection field: getTiendas opens it through conectar, runs the
 * query, and closes it through desconectar on both the success and the failure path, so each call
 * works on a fresh connection.
 */
package com.valnoria.fla.saldos.service.impl;

import com.veltevio.tienda.application.ApplicationProperties;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedList;
import java.util.List;

public class DBServiceImpl implements DBService {

	/**
	 * Created on the first getInstance call and reused by every later call.
	 */
	private static DBServiceImpl dbServiceImpl = null;

	private Connection conn;

	public static DBServiceImpl getInstance() {
		if (dbServiceImpl == null) {
			dbServiceImpl = new DBServiceImpl();
		}
		return dbServiceImpl;
	}

	public void conectar() {
		try {
			String url = ApplicationProperties.get("dburl");
			String driver = ApplicationProperties.get("driver");
			String user = ApplicationProperties.get("dbuser");
			String pass = ApplicationProperties.get("dbpassword");
			System.out.println("Conectando. URL: " + url + ", DRIVER: " + driver + ", user: " + user + ", pass: ****");
			Class.forName(driver);
			conn = DriverManager.getConnection(url, user, pass);
			System.out.println("Conexion exitosa.");
		} catch (Exception e) {
			throw new RuntimeException("No se pudo conectar a la base de datos", e);
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List getTiendas() {
		List lista = new LinkedList();
		ResultSet rs = null;
		// If conectar or the query fails, the error is thrown to the caller instead of an empty list.
		conectar();
		try {
			Statement st = conn.createStatement();
			// Rows arrive ordered by ID, so the returned list keeps that order; the store name
			// comes from the UserData3 column.
			rs = st.executeQuery("SELECT * FROM TIENDAS_POS ORDER BY ID");
			while (rs.next()) {
				Tienda tienda = new Tienda();
				tienda.setCodigo(rs.getString("ID"));
				tienda.setNombre(rs.getString("UserData3"));
				tienda.setIp(rs.getString("IP"));
				lista.add(tienda);
			}
		} catch (Exception e) {
			desconectar();
			throw new RuntimeException("No se pudo consultar TIENDAS_POS", e);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					// sin nada que hacer...
				}
			}
		}
		desconectar();
		return lista;
	}

	public void desconectar() {
		try {
			conn.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
