/*
 * Serializable pair of a zone id and a zone name, each a String with a getter and setter;
 * ProfileBean keeps a list of these.
 */
package com.open.carts.beans;

import java.io.Serializable;

public class ZoneBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String zoneId;
	private String zoneName;

	public String getZoneId() {
		return zoneId;
	}
	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}
	public String getZoneName() {
		return zoneName;
	}
	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}
}
