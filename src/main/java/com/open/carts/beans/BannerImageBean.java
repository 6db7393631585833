/*
 * Carries one banner entry as four independent strings, each null until its setter runs and
 * returned unchanged by its getter.
 */
package com.open.carts.beans;

import java.io.Serializable;

public class BannerImageBean implements Serializable {

	/**
	 * Fixed at 1L so serialized instances still load after fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;
	private String linkid;
	private String linktype;
	private String name;
	private String url;

	public String getLinkid() {
		return linkid;
	}
	public void setLinkid(String linkid) {
		this.linkid = linkid;
	}
	public String getLinktype() {
		return linktype;
	}
	public void setLinktype(String linktype) {
		this.linktype = linktype;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
