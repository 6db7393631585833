/*
 * Serializable tag of a product, holding a tag id and a tag name as Strings set through setters.
 */
package com.open.carts.beans;

import java.io.Serializable;

public class ProductTagBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String tagId;
	private String tagName;

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}
	public String getTagName() {
		return tagName;
	}
	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
}
