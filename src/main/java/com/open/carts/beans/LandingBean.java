/*
 * Carries landing-screen values as strings: a total record count, language and currency counts and
 * a download switch. totalRecords starts as an empty string, while the other three stay null until
 * they are set.
 */
package com.open.carts.beans;

public class LandingBean {

	private static final long serialVersionUID = 1L;
	private String	totalRecords	= "";
	private String	languageCount;
	private String	currencyCount;
	private String	downloadEnable;

	public String getTotalRecords()
	{
		return totalRecords;
	}
	public void setTotalRecords(String totalRecords)
	{
		this.totalRecords = totalRecords;
	}
	public String getLanguageCount() {
		return languageCount;
	}
	public void setLanguageCount(String languageCount) {
		this.languageCount = languageCount;
	}
	public String getCurrencyCount() {
		return currencyCount;
	}
	public void setCurrencyCount(String currencyCount) {
		this.currencyCount = currencyCount;
	}
	public String getDownloadEnable() {
		return downloadEnable;
	}
	public void setDownloadEnable(String downloadEnable) {
		this.downloadEnable = downloadEnable;
	}
	
	
	
}
