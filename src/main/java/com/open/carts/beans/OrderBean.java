/*
 * Serializable summary of one order: identifiers, customer, payment and shipping details, status,
 * amounts and the ordered products. Every scalar field is a String, so counts and money are stored
 * as text and no totals are computed here. The list of ProductBean objects is the only collection.
 */
package com.open.carts.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Currency is kept apart from subTotal, tax and totalPrice, and the bean never joins it to
	 * them.
	 */
	private String currency;
	private String customerName;
	private String dateAdded;
	/**
	 * freeShipping is a String, not a boolean, so whatever flag value is set is stored as given
	 * and never interpreted here.
	 */
	private String freeShipping;
	private String orderId;
	private String paymentAddress;
	private String paymentMethod;
	/**
	 * Starts empty and has no setter, so the order's products are added to the list
	 * getProductBeansList returns, which is this same instance. Serializing the order also
	 * serializes every ProductBean in it.
	 */
	private List<ProductBean> productBeansList = new ArrayList<ProductBean>();
	/**
	 * productsCount is set on its own and is not tied to the size of productBeansList, so the two
	 * differ if only one is updated.
	 */
	private String productsCount;
	private String shippingAddress;
	private String shippingMethod;
	private String status;
	private String subTotal;
	private String tax;
	private String totalPrice;

	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getDateAdded() {
		return dateAdded;
	}
	public void setDateAdded(String dateAdded) {
		this.dateAdded = dateAdded;
	}
	public String getFreeShipping() {
		return freeShipping;
	}
	public void setFreeShipping(String freeShipping) {
		this.freeShipping = freeShipping;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getPaymentAddress() {
		return paymentAddress;
	}
	public void setPaymentAddress(String paymentAddress) {
		this.paymentAddress = paymentAddress;
	}
	public String getPaymentMethod() {
		return paymentMethod;
	}
	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}
	public List<ProductBean> getProductBeansList() {
		return productBeansList;
	}
	public String getProductsCount() {
		return productsCount;
	}
	public void setProductsCount(String productsCount) {
		this.productsCount = productsCount;
	}
	public String getShippingAddress() {
		return shippingAddress;
	}
	public void setShippingAddress(String shippingAddress) {
		this.shippingAddress = shippingAddress;
	}
	public String getShippingMethod() {
		return shippingMethod;
	}
	public void setShippingMethod(String shippingMethod) {
		this.shippingMethod = shippingMethod;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getSubTotal() {
		return subTotal;
	}
	public void setSubTotal(String subTotal) {
		this.subTotal = subTotal;
	}
	public String getTax() {
		return tax;
	}
	public void setTax(String tax) {
		this.tax = tax;
	}
	public String getTotalPrice() {
		return totalPrice;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
}
