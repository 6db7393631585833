/*
 * Holds the fbEnable and googleEnable flags as strings; both stay null until they are set.
 */
package com.open.carts.beans;

public class LoginBean {
	
	private static final long serialVersionUID = 1L;
	private String	fbEnable;
	private String	googleEnable;
	
	public String getFbEnable() {
		return fbEnable;
	}
	public void setFbEnable(String fbEnable) {
		this.fbEnable = fbEnable;
	}
	public String getGoogleEnable() {
		return googleEnable;
	}
	public void setGoogleEnable(String googleEnable) {
		this.googleEnable = googleEnable;
	}

	
}
