/*
 * Pairs a country id with a country name as two strings, each null until set and returned exactly
 * as stored.
 */
package com.open.carts.beans;

import java.io.Serializable;

public class CountryBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String countryId;
	private String countryName;

	public String getCountryId() {
		return countryId;
	}
	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}
	public String getCountryName() {
		return countryName;
	}
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
}
