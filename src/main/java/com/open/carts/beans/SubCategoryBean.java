/*
 * Serializable record of a subcategory whose fields are all Strings named in snake_case. Its
 * accessors keep that spelling, such as getCategory_id and setSort_order.
 */
package com.open.carts.beans;

import java.io.Serializable;

public class SubCategoryBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String category_id;
	/**
	 * column and sort_order are Strings rather than numbers, and date_added and date_modified stay
	 * as text in whatever format they were set. The bean parses none of them.
	 */
	private String column;
	private String date_added;
	private String date_modified;
	private String description;
	private String icon_image;
	private String name;
	private String sort_order;

	public String getCategory_id() {
		return category_id;
	}
	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}
	public void setColumn(String column) {
		this.column = column;
	}
	public void setDate_added(String date_added) {
		this.date_added = date_added;
	}
	public void setDate_modified(String date_modified) {
		this.date_modified = date_modified;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setIcon_image(String icon_image) {
		this.icon_image = icon_image;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSort_order(String sort_order) {
		this.sort_order = sort_order;
	}
}
