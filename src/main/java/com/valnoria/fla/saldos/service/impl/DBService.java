/*
 * Contract for loading stores from a database and managing its connection.
 */
package com.valnoria.fla.saldos.service.impl;

import java.util.List;

public interface DBService {

	@SuppressWarnings("rawtypes")
	public List getTiendas();

	public void conectar();

	public void desconectar();
}
