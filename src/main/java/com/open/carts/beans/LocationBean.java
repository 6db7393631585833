/*
 * Serializable holder for a location's id and name, both stored as Strings through setters.
 */
package com.open.carts.beans;

import java.io.Serializable;

public class LocationBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String name;

	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
}
