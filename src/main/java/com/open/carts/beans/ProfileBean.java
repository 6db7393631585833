/*
 * Serializable profile of a customer: name, email, phone, image, newsletter choice, and the fields
 * of one address with its country and zone ids. It also carries lists of countries, zones and
 * addresses. UpdateAddress holds the text fields of one address. AllAddress adds address, country
 * and zone ids and a default marker to them, so an AllAddress can be used wherever an
 * UpdateAddress is expected.
 */
package com.open.carts.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProfileBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String address1;
	private String address2;
	private String addressId;
	/**
	 * allAddressList and updateAddressList are declared as ArrayList, not List, so their setters
	 * accept only an ArrayList. A setter replaces the whole list, and passing null makes the
	 * matching getter return null.
	 */
	private ArrayList<AllAddress> allAddressList = new ArrayList<AllAddress>();
	private String city;
	private String company;
	/**
	 * countryBeansList starts empty and has no setter, so it is filled through the list its getter
	 * returns. zoneBeansList also starts empty but can be replaced through setZoneBeansList.
	 */
	private List<CountryBean> countryBeansList = new ArrayList<CountryBean>();
	/**
	 * countryId and zoneId are plain Strings set apart from countryBeansList and zoneBeansList,
	 * and the bean never checks one against the other.
	 */
	private String countryId;
	private String customerId;
	private String emailId;
	private String firstName;
	private String imageUrl;
	private String lastName;
	/**
	 * newsletter is a String rather than a boolean, stored exactly as set.
	 */
	private String newsletter;
	private String paymentAddress;
	private String phoneNumber;
	private String postCode;
	private String shippingAddress;
	private String taxId;
	private ArrayList<UpdateAddress> updateAddressList = new ArrayList<UpdateAddress>();
	private List<ZoneBean> zoneBeansList = new ArrayList<ZoneBean>();
	private String zoneId;
	private String zoneName;

	public void setAddress1(String address1) {
		this.address1 = address1;
	}
	public void setAddress2(String address2) {
		this.address2 = address2;
	}
	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}
	public ArrayList<AllAddress> getAllAddressList() {
		return allAddressList;
	}
	public void setAllAddressList(ArrayList<AllAddress> allAddressList) {
		this.allAddressList = allAddressList;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public List<CountryBean> getCountryBeansList() {
		return countryBeansList;
	}
	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public String getEmailId() {
		return emailId;
	}
	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getNewsletter() {
		return newsletter;
	}
	public void setNewsletter(String newsletter) {
		this.newsletter = newsletter;
	}
	public String getPaymentAddress() {
		return paymentAddress;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
	public String getShippingAddress() {
		return shippingAddress;
	}
	public void setTaxId(String taxId) {
		this.taxId = taxId;
	}
	public ArrayList<UpdateAddress> getUpdateAddressList() {
		return updateAddressList;
	}
	public void setUpdateAddressList(ArrayList<UpdateAddress> updateAddressList) {
		this.updateAddressList = updateAddressList;
	}
	public List<ZoneBean> getZoneBeansList() {
		return zoneBeansList;
	}
	public void setZoneBeansList(List<ZoneBean> zoneBeansList) {
		this.zoneBeansList = zoneBeansList;
	}
	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}
	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	/**
	 * Serializable set of address text fields whose names mix snake_case and camelCase, such as
	 * address_1 and countryName. Each accessor keeps its field's spelling, for example
	 * getAddress_1 and getFirstname.
	 */
	public static class UpdateAddress implements Serializable {

		private static final long serialVersionUID = 1L;
		private String address_1;
		private String address_2;
		private String city;
		private String company;
		private String countryName;
		private String customer_id;
		private String firstname;
		private String lastname;
		private String postcode;
		/**
		 * This zoneName is a separate field from the outer ProfileBean's zoneName, and setting one
		 * does not affect the other.
		 */
		private String zoneName;

		public String getAddress_1() {
			return address_1;
		}
		public void setAddress_1(String address_1) {
			this.address_1 = address_1;
		}
		public String getAddress_2() {
			return address_2;
		}
		public void setAddress_2(String address_2) {
			this.address_2 = address_2;
		}
		public String getCity() {
			return city;
		}
		public void setCity(String city) {
			this.city = city;
		}
		public String getCompany() {
			return company;
		}
		public void setCompany(String company) {
			this.company = company;
		}
		public String getCountryName() {
			return countryName;
		}
		public void setCountryName(String countryName) {
			this.countryName = countryName;
		}
		public void setCustomer_id(String customer_id) {
			this.customer_id = customer_id;
		}
		public String getFirstname() {
			return firstname;
		}
		public void setFirstname(String firstname) {
			this.firstname = firstname;
		}
		public String getLastname() {
			return lastname;
		}
		public void setLastname(String lastname) {
			this.lastname = lastname;
		}
		public String getPostcode() {
			return postcode;
		}
		public void setPostcode(String postcode) {
			this.postcode = postcode;
		}
		public String getZoneName() {
			return zoneName;
		}
		public void setZoneName(String zoneName) {
			this.zoneName = zoneName;
		}
	}

	/** An address of the book: the address fields plus its ids and default flag. */
	public static class AllAddress extends UpdateAddress {

		/**
		 * Each class in the hierarchy declares its own serialVersionUID. UpdateAddress must stay
		 * Serializable for the inherited address fields to be written along with these.
		 */
		private static final long serialVersionUID = 1L;
		/**
		 * The ids are Strings, and country_id and zone_id are not checked against any country or
		 * zone list.
		 */
		private String address_id;
		private String country_id;
		/**
		 * setDefault is a String field, not a method. Its accessors are named getSetDefault and
		 * setSetDefault after it, and the bean does not interpret the value.
		 */
		private String setDefault;
		private String zone_id;

		public String getAddress_id() {
			return address_id;
		}
		public void setAddress_id(String address_id) {
			this.address_id = address_id;
		}
		public String getCountry_id() {
			return country_id;
		}
		public void setCountry_id(String country_id) {
			this.country_id = country_id;
		}
		public String getSetDefault() {
			return setDefault;
		}
		public void setSetDefault(String setDefault) {
			this.setDefault = setDefault;
		}
		public String getZone_id() {
			return zone_id;
		}
		public void setZone_id(String zone_id) {
			this.zone_id = zone_id;
		}
	}
}
