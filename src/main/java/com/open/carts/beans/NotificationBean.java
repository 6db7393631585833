/*
 * Plain serializable record of one notification: its text, type, date, image, link id, and the
 * product and category names it refers to. Each is held as a String behind a getter and setter
 * pair.
 */
package com.open.carts.beans;

import java.io.Serializable;

public class NotificationBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Field names mix snake_case and camelCase, and each accessor keeps its field's spelling, as
	 * in getCategory_name and getNotification_image.
	 */
	private String category_name;
	/**
	 * The date stays text in whatever format the setter received; the bean does no parsing or
	 * checking.
	 */
	private String date;
	private String linkid;
	private String notification_image;
	private String notificationId;
	private String product_name;
	private String text;
	private String type;

	public String getCategory_name() {
		return category_name;
	}
	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getLinkid() {
		return linkid;
	}
	public void setLinkid(String linkid) {
		this.linkid = linkid;
	}
	public String getNotification_image() {
		return notification_image;
	}
	public void setNotification_image(String notification_image) {
		this.notification_image = notification_image;
	}
	public void setNotificationId(String notificationId) {
		this.notificationId = notificationId;
	}
	public String getProduct_name() {
		return product_name;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
