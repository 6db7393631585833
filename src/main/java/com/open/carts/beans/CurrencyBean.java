/*
 * Holds a currency code and symbol as strings, each stored exactly as passed to its setter and
 * null until then.
 */
package com.open.carts.beans;

import java.io.Serializable;

public class CurrencyBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String code;
	private String symbol;

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}
}
