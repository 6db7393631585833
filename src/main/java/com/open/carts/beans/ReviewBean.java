/*
 * Serializable record of one review: comment, date, user name and review id as Strings, plus a
 * float rating.
 */
package com.open.carts.beans;

import java.io.Serializable;

public class ReviewBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String comment;
	private String date;
	/**
	 * ratings is a float that reads 0.0 until set. No range check is applied, so any value is
	 * stored as given.
	 */
	private float ratings;
	private String reviewId;
	private String userName;

	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public float getRatings() {
		return ratings;
	}
	public void setRatings(float ratings) {
		this.ratings = ratings;
	}
	public void setReviewId(String reviewId) {
		this.reviewId = reviewId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
