/*
 * Holds one store's code, name and IP address as read from the database; toString gives the code,
 * a dash and the name, so code 12 and name Centro print as "12 - Centro".
 */
package com.valnoria.fla.saldos.service.impl;

public class Tienda {
	private String codigo;
	private String ip;
	private String nombre;

	public String getCodigo() {
		return codigo;
	}

	public String getIp() {
		return ip;
	}

	public String getNombre() {
		return nombre;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String toString() {
		return getCodigo() + " - " + getNombre();
	}
}
