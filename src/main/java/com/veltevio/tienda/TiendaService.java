/*
 * Thin service that takes the shared DBServiceImpl instance at construction and forwards store
 * queries to it.
 */
package com.veltevio.tienda;

import com.valnoria.fla.saldos.service.impl.DBService;
import com.valnoria.fla.saldos.service.impl.DBServiceImpl;

import java.util.List;

public class TiendaService {

	private DBService dbservice;

	public TiendaService() {
		dbservice = DBServiceImpl.getInstance();
	}

	@SuppressWarnings("rawtypes")
	public List getTiendas() {
		return dbservice.getTiendas();
	}
}
