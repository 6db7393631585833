/*
 * Holds one filter's group id, its own id and two separate name fields as strings, each returned
 * exactly as last set.
 */
package com.open.carts.beans;

import java.io.Serializable;

public class FilterBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Nothing checks that filterId belongs to filterGroupId or that either is non-null; the two
	 * are stored independently.
	 */
	private String filterGroupId;
	private String filterId;
	private String filterName;
	private String name;

	public String getFilterGroupId() {
		return filterGroupId;
	}
	public void setFilterGroupId(String filterGroupId) {
		this.filterGroupId = filterGroupId;
	}
	public String getFilterId() {
		return filterId;
	}
	public void setFilterId(String filterId) {
		this.filterId = filterId;
	}
	public String getFilterName() {
		return filterName;
	}
	public void setFilterName(String filterName) {
		this.filterName = filterName;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
