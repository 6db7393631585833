/*
 * Groups seven string fields for one download entry, each independent of the others, null until
 * its setter runs and returned unchanged by its getter.
 */
package com.open.carts.beans;

import java.io.Serializable;

public class DownloadBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * dateAdded, remaining and size are kept as text, so no date or number format is checked here;
	 * callers that compare or add them must parse first, and any text is accepted.
	 */
	private String dateAdded;
	private String downloadLink;
	private String fileName;
	private String name;
	private String orderId;
	private String remaining;
	private String size;

	public String getDateAdded() {
		return dateAdded;
	}
	public void setDateAdded(String dateAdded) {
		this.dateAdded = dateAdded;
	}
	public String getDownloadLink() {
		return downloadLink;
	}
	public void setDownloadLink(String downloadLink) {
		this.downloadLink = downloadLink;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getRemaining() {
		return remaining;
	}
	public void setRemaining(String remaining) {
		this.remaining = remaining;
	}
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
}
