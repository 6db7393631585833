/*
 * Holds a large set of named String values, among them languageId and languageName, that callers
 * fill through setters and read back through getters. Each field has at most one setter and one
 * getter, and no method touches more than one field, so set calls may come in any order and a
 * later call simply overwrites an earlier one. Nothing clears the fields, so a reused instance
 * keeps every value that is not set again.
 */
package com.open.carts.beans;

import java.io.Serializable;

/**
 * The class declares no constructor, so only Java's implicit no-argument one exists and every
 * instance starts with all fields null. Every field is a String, which is itself Serializable, so
 * default serialization writes the whole object without custom hooks. equals and hashCode come
 * from Object, so two instances holding identical text are still unequal and hash by identity, not
 * by content.
 */
public class LanguageBean implements Serializable {

	/**
	 * Pinned at 1L so data serialized before a field was added or dropped still deserializes, with
	 * any field missing from the stream left null; changing the number makes such older data fail
	 * to load with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * No field has an initializer, so code that needs text for an entry it has not set must supply
	 * its own fallback.
	 */
	private String aboutUs;
	private String accountDetail;
	private String accountDownloads;
	/**
	 * address, address1 and address2 are three unrelated slots: setting one leaves the others as
	 * they were, and no getter falls back from a numbered field to the plain one when it is null.
	 */
	private String address;
	private String address1;
	private String address2;
	private String addressBook;
	private String addToCart;
	private String addToWishList;
	private String all;
	private String allAddresses;
	private String attributes;
	private String availability;
	private String back;
	private String brand;
	private String camera;
	private String cancel;
	private String cannotDeleteDefaultAddress;
	private String cart;
	private String cartIsEmpty;
	private String changePassword;
	private String city;
	private String clearAll;
	private String company;
	/**
	 * confirmPassword, currentPassword, newPassword and password are ordinary fields like the
	 * rest; none is transient, so default serialization writes them with every other value.
	 */
	private String confirmPassword;
	private String contactUs;
	private String country;
	private String currentPassword;
	private String customer;
	/**
	 * dateAdded, days, hours, mins, secs and timeLeftToBuy hold plain text rather than numbers or
	 * dates, and nothing in this class parses or checks them.
	 */
	private String dateAdded;
	private String days;
	private String deleteAddress;
	private String done;
	private String downloads;
	private String editAddress;
	private String editProfile;
	/**
	 * emailId is separate from pleaseEnterEmailId, pleaseEnterValidEmail and pleaseEnterYourEmail
	 * further down; each has its own accessor pair and none is filled from another.
	 */
	private String emailId;
	private String enterCommentsBelow;
	/**
	 * enterName, name and pleaseEnterName are three distinct fields despite the shared word, so a
	 * value set on one never appears through the getters of the others.
	 */
	private String enterName;
	private String faq;
	private String featuredProducts;
	private String filterBy;
	private String findAllDepartmentsHere;
	private String firstName;
	private String forgotPassword;
	private String freeShipping;
	private String gallery;
	private String grandTotal;
	private String hours;
	private String informationId;
	private String insertNewAddress;
	private String insertNewAddressText;
	private String itemNotFound;
	private String items;
	/**
	 * languageId and languageName are stored like every other field; nothing ties the remaining
	 * values to them, so changing languageId alone leaves all other text exactly as it was.
	 */
	private String languageId;
	private String languageName;
	private String lastName;
	private String loadeMore;
	private String login;
	private String loginWithFacebook;
	private String loginWithGooglePlus;
	private String logout;
	private String minQuantity;
	private String mins;
	/**
	 * model, model1 and model2 are independent, like the name and price groups below; each has its
	 * own accessor pair and none is derived from another.
	 */
	private String model;
	private String model1;
	private String model2;
	private String myAccount;
	private String name;
	private String name1;
	private String name2;
	private String newPassword;
	private String newsletter;
	private String no;
	private String notifications;
	private String ok;
	private String order;
	/**
	 * order, orderDetails, orderHistory, orderId and orderInformation are five separate slots;
	 * orderId is a String here, so no numeric range or format is enforced.
	 */
	private String orderDetails;
	private String orderHistory;
	private String orderId;
	private String orderInformation;
	private String password;
	private String passwordNot6Chracters;
	private String passwordNotMatch;
	private String paymentAddress;
	private String paymentMethod;
	private String phoneNumber;
	private String placeYourCouponOnNextStep;
	private String placeYourOrder;
	/**
	 * These three underscore-named fields differ from the camelCase ones further down, such as
	 * pleaseEnterConfirmPassword; each similar pair is two storage slots, and setting one leaves
	 * the other null unless it is set too.
	 */
	private String please_enter_confirm_password;
	private String please_enter_current_password;
	private String please_enter_new_password;
	private String pleaseEnterAddress1;
	private String pleaseEnterCity;
	private String pleaseEnterComment;
	private String pleaseEnterConfirmPassword;
	private String pleaseEnterCountry;
	private String pleaseEnterEmailId;
	private String pleaseEnterFirstName;
	private String pleaseEnterLastName;
	private String pleaseEnterName;
	private String pleaseEnterPassword;
	private String pleaseEnterPaymentAddress;
	private String pleaseEnterPhoneNumber;
	private String pleaseEnterPostalCode;
	private String pleaseEnterResion;
	private String pleaseEnterShippingAddress;
	private String pleaseEnterValidEmail;
	private String pleaseEnterYourEmail;
	private String pleaseFillDetails;
	private String pleaseLoginFirst;
	private String pleaseSelect;
	private String pleaseWait;
	/**
	 * postcode and pleaseEnterPostalCode are unrelated fields with their own accessors, as are the
	 * other pleaseEnter fields and the plain fields they resemble, such as city and
	 * pleaseEnterCity.
	 */
	private String postcode;
	private String postComment;
	private String postReview;
	/**
	 * price, price1 and price2 are text, not amounts; no getter here formats, parses or adds them,
	 * and each may be null independently.
	 */
	private String price;
	private String price1;
	private String price2;
	private String privacyPolicy;
	/**
	 * product_remove_from_wish_list and remove_product_from_wishlist are two separate fields with
	 * separate setters; a value given to one is not visible through the other's accessors.
	 */
	private String product_remove_from_wish_list;
	private String productCode;
	private String products;
	private String quantity;
	private String quantityLimitExceded;
	/**
	 * rating1, rating2, ratings and yourRatings are four separate fields; a value set on one is
	 * never copied into another.
	 */
	private String rating1;
	private String rating2;
	private String ratings;
	private String refundPolicy;
	private String registeration;
	private String remaining;
	private String rememberMe;
	private String remove_product_from_wishlist;
	private String removeThisProductFromCart;
	/**
	 * This field is read back through getResultss and written through setResults.
	 */
	private String results;
	private String reviews;
	private String searchForProductsHere;
	private String searchItemNotFound;
	private String secs;
	/**
	 * select, select_an_option and pleaseSelect are separate fields; each setter writes only its
	 * own slot.
	 */
	private String select;
	private String select_an_option;
	private String settings;
	private String share;
	private String share_title;
	private String shippingAddress;
	private String shippingMethod;
	private String shop_by_departments;
	private String similarProducts;
	private String size;
	private String skip;
	private String sortBy;
	private String state;
	private String status;
	private String stock;
	/**
	 * subTotal, tax, total and grandTotal are separate text fields; nothing here computes one from
	 * the others, so each must be set on its own.
	 */
	private String subTotal;
	private String summary;
	private String tags;
	private String takeImageFrom;
	private String tax;
	private String termsConditions;
	private String timeLeftToBuy;
	private String title;
	private String total;
	private String update;
	private String updateYourAddress;
	private String useAddressForDefaultAddress;
	private String useAsDefaultAddress;
	private String wishList;
	private String writeReview;
	private String yes;
	private String yourRatings;

	/**
	 * Setters assign the argument with no null check, trim or copy; because String is immutable,
	 * the caller cannot later change the stored text through its own reference.
	 */
	public void setAboutUs(String aboutUs) {
		this.aboutUs = aboutUs;
	}
	/**
	 * Getters return the stored reference unchanged, giving null for a field never set and an
	 * empty string only when one was explicitly stored.
	 */
	public String getAccountDetail() {
		return accountDetail;
	}
	public void setAccountDetail(String accountDetail) {
		this.accountDetail = accountDetail;
	}
	public String getAccountDownloads() {
		return accountDownloads;
	}
	public void setAccountDownloads(String accountDownloads) {
		this.accountDownloads = accountDownloads;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getAddress1() {
		return address1;
	}
	public void setAddress1(String address1) {
		this.address1 = address1;
	}
	public String getAddress2() {
		return address2;
	}
	public void setAddress2(String address2) {
		this.address2 = address2;
	}
	public String getAddressBook() {
		return addressBook;
	}
	public void setAddressBook(String addressBook) {
		this.addressBook = addressBook;
	}
	public String getAddToCart() {
		return addToCart;
	}
	public void setAddToCart(String addToCart) {
		this.addToCart = addToCart;
	}
	public String getAddToWishList() {
		return addToWishList;
	}
	public void setAddToWishList(String addToWishList) {
		this.addToWishList = addToWishList;
	}
	/**
	 * JavaBeans introspection takes property names from accessor names, so this pair forms the
	 * property all; renaming the field alone would not change what such tools see.
	 */
	public String getAll() {
		return all;
	}
	public void setAll(String all) {
		this.all = all;
	}
	public String getAllAddresses() {
		return allAddresses;
	}
	public void setAllAddresses(String allAddresses) {
		this.allAddresses = allAddresses;
	}
	public void setAttributes(String attributes) {
		this.attributes = attributes;
	}
	public String getAvailability() {
		return availability;
	}
	public void setAvailability(String availability) {
		this.availability = availability;
	}
	public String getBack() {
		return back;
	}
	public void setBack(String back) {
		this.back = back;
	}
	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public String getCamera() {
		return camera;
	}
	public void setCamera(String camera) {
		this.camera = camera;
	}
	public String getCancel() {
		return cancel;
	}
	public void setCancel(String cancel) {
		this.cancel = cancel;
	}
	public String getCannotDeleteDefaultAddress() {
		return cannotDeleteDefaultAddress;
	}
	public void setCannotDeleteDefaultAddress(String cannotDeleteDefaultAddress) {
		this.cannotDeleteDefaultAddress = cannotDeleteDefaultAddress;
	}
	public String getCart() {
		return cart;
	}
	public void setCart(String cart) {
		this.cart = cart;
	}
	public String getCartIsEmpty() {
		return cartIsEmpty;
	}
	public void setCartIsEmpty(String cartIsEmpty) {
		this.cartIsEmpty = cartIsEmpty;
	}
	public String getChangePassword() {
		return changePassword;
	}
	public void setChangePassword(String changePassword) {
		this.changePassword = changePassword;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getClearAll() {
		return clearAll;
	}
	public void setClearAll(String clearAll) {
		this.clearAll = clearAll;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getConfirmPassword() {
		return confirmPassword;
	}
	public void setConfirmPassword(String confirmPassword) {
		this.confirmPassword = confirmPassword;
	}
	public String getContactUs() {
		return contactUs;
	}
	public void setContactUs(String contactUs) {
		this.contactUs = contactUs;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getCurrentPassword() {
		return currentPassword;
	}
	public void setCurrentPassword(String currentPassword) {
		this.currentPassword = currentPassword;
	}
	public String getCustomer() {
		return customer;
	}
	public void setCustomer(String customer) {
		this.customer = customer;
	}
	public String getDateAdded() {
		return dateAdded;
	}
	public void setDateAdded(String dateAdded) {
		this.dateAdded = dateAdded;
	}
	public String getDays() {
		return days;
	}
	public void setDays(String days) {
		this.days = days;
	}
	public String getDeleteAddress() {
		return deleteAddress;
	}
	public void setDeleteAddress(String deleteAddress) {
		this.deleteAddress = deleteAddress;
	}
	public String getDone() {
		return done;
	}
	public void setDone(String done) {
		this.done = done;
	}
	public String getDownloads() {
		return downloads;
	}
	public void setDownloads(String downloads) {
		this.downloads = downloads;
	}
	public String getEditAddress() {
		return editAddress;
	}
	public void setEditAddress(String editAddress) {
		this.editAddress = editAddress;
	}
	public String getEditProfile() {
		return editProfile;
	}
	public void setEditProfile(String editProfile) {
		this.editProfile = editProfile;
	}
	public String getEmailId() {
		return emailId;
	}
	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}
	public String getEnterCommentsBelow() {
		return enterCommentsBelow;
	}
	public void setEnterCommentsBelow(String enterCommentsBelow) {
		this.enterCommentsBelow = enterCommentsBelow;
	}
	public String getEnterName() {
		return enterName;
	}
	public void setEnterName(String enterName) {
		this.enterName = enterName;
	}
	public void setFaq(String faq) {
		this.faq = faq;
	}
	public String getFeaturedProducts() {
		return featuredProducts;
	}
	public void setFeaturedProducts(String featuredProducts) {
		this.featuredProducts = featuredProducts;
	}
	public String getFilterBy() {
		return filterBy;
	}
	public void setFilterBy(String filterBy) {
		this.filterBy = filterBy;
	}
	public String getFindAllDepartmentsHere() {
		return findAllDepartmentsHere;
	}
	public void setFindAllDepartmentsHere(String findAllDepartmentsHere) {
		this.findAllDepartmentsHere = findAllDepartmentsHere;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getForgotPassword() {
		return forgotPassword;
	}
	public void setForgotPassword(String forgotPassword) {
		this.forgotPassword = forgotPassword;
	}
	public String getFreeShipping() {
		return freeShipping;
	}
	public void setFreeShipping(String freeShipping) {
		this.freeShipping = freeShipping;
	}
	public String getGallery() {
		return gallery;
	}
	public void setGallery(String gallery) {
		this.gallery = gallery;
	}
	public String getGrandTotal() {
		return grandTotal;
	}
	public void setGrandTotal(String grandTotal) {
		this.grandTotal = grandTotal;
	}
	public String getHours() {
		return hours;
	}
	public void setHours(String hours) {
		this.hours = hours;
	}
	public void setInformationId(String informationId) {
		this.informationId = informationId;
	}
	public String getInsertNewAddress() {
		return insertNewAddress;
	}
	public void setInsertNewAddress(String insertNewAddress) {
		this.insertNewAddress = insertNewAddress;
	}
	public String getInsertNewAddressText() {
		return insertNewAddressText;
	}
	public void setInsertNewAddressText(String insertNewAddressText) {
		this.insertNewAddressText = insertNewAddressText;
	}
	public String getItemNotFound() {
		return itemNotFound;
	}
	public void setItemNotFound(String itemNotFound) {
		this.itemNotFound = itemNotFound;
	}
	public String getItems() {
		return items;
	}
	public void setItems(String items) {
		this.items = items;
	}
	/**
	 * Returns null until setLanguageId is called; nothing here derives it from languageName or the
	 * reverse.
	 */
	public String getLanguageId() {
		return languageId;
	}
	public void setLanguageId(String languageId) {
		this.languageId = languageId;
	}
	public String getLanguageName() {
		return languageName;
	}
	public void setLanguageName(String languageName) {
		this.languageName = languageName;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getLoadeMore() {
		return loadeMore;
	}
	public void setLoadeMore(String loadeMore) {
		this.loadeMore = loadeMore;
	}
	public String getLogin() {
		return login;
	}
	public void setLogin(String login) {
		this.login = login;
	}
	public String getLoginWithFacebook() {
		return loginWithFacebook;
	}
	public void setLoginWithFacebook(String loginWithFacebook) {
		this.loginWithFacebook = loginWithFacebook;
	}
	public String getLoginWithGooglePlus() {
		return loginWithGooglePlus;
	}
	public void setLoginWithGooglePlus(String loginWithGooglePlus) {
		this.loginWithGooglePlus = loginWithGooglePlus;
	}
	public String getLogout() {
		return logout;
	}
	public void setLogout(String logout) {
		this.logout = logout;
	}
	public String getMinQuantity() {
		return minQuantity;
	}
	public void setMinQuantity(String minQuantity) {
		this.minQuantity = minQuantity;
	}
	public String getMins() {
		return mins;
	}
	public void setMins(String mins) {
		this.mins = mins;
	}
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public String getModel1() {
		return model1;
	}
	public void setModel1(String model1) {
		this.model1 = model1;
	}
	public String getModel2() {
		return model2;
	}
	public void setModel2(String model2) {
		this.model2 = model2;
	}
	public String getMyAccount() {
		return myAccount;
	}
	public void setMyAccount(String myAccount) {
		this.myAccount = myAccount;
	}
	/**
	 * Returns only the name field; name1 and name2 are never used in its place when it is null.
	 */
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getName1() {
		return name1;
	}
	public void setName1(String name1) {
		this.name1 = name1;
	}
	public String getName2() {
		return name2;
	}
	public void setName2(String name2) {
		this.name2 = name2;
	}
	public String getNewPassword() {
		return newPassword;
	}
	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
	public String getNewsletter() {
		return newsletter;
	}
	public void setNewsletter(String newsletter) {
		this.newsletter = newsletter;
	}
	public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public String getNotifications() {
		return notifications;
	}
	public void setNotifications(String notifications) {
		this.notifications = notifications;
	}
	public String getOk() {
		return ok;
	}
	public void setOk(String ok) {
		this.ok = ok;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getOrderDetails() {
		return orderDetails;
	}
	public void setOrderDetails(String orderDetails) {
		this.orderDetails = orderDetails;
	}
	public String getOrderHistory() {
		return orderHistory;
	}
	public void setOrderHistory(String orderHistory) {
		this.orderHistory = orderHistory;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getOrderInformation() {
		return orderInformation;
	}
	public void setOrderInformation(String orderInformation) {
		this.orderInformation = orderInformation;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getPasswordNot6Chracters() {
		return passwordNot6Chracters;
	}
	public void setPasswordNot6Chracters(String passwordNot6Chracters) {
		this.passwordNot6Chracters = passwordNot6Chracters;
	}
	public String getPasswordNotMatch() {
		return passwordNotMatch;
	}
	public void setPasswordNotMatch(String passwordNotMatch) {
		this.passwordNotMatch = passwordNotMatch;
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
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public String getPlaceYourCouponOnNextStep() {
		return placeYourCouponOnNextStep;
	}
	public void setPlaceYourCouponOnNextStep(String placeYourCouponOnNextStep) {
		this.placeYourCouponOnNextStep = placeYourCouponOnNextStep;
	}
	public String getPlaceYourOrder() {
		return placeYourOrder;
	}
	public void setPlaceYourOrder(String placeYourOrder) {
		this.placeYourOrder = placeYourOrder;
	}
	/**
	 * The accessor keeps the field's underscores, so introspection sees a property named
	 * please_enter_confirm_password, distinct from pleaseEnterConfirmPassword.
	 */
	public String getPlease_enter_confirm_password() {
		return please_enter_confirm_password;
	}
	/**
	 * Writes only the underscore-named field; getPleaseEnterConfirmPassword keeps returning
	 * whatever setPleaseEnterConfirmPassword stored, or null.
	 */
	public void setPlease_enter_confirm_password(String please_enter_confirm_password) {
		this.please_enter_confirm_password = please_enter_confirm_password;
	}
	public String getPlease_enter_current_password() {
		return please_enter_current_password;
	}
	public void setPlease_enter_current_password(String please_enter_current_password) {
		this.please_enter_current_password = please_enter_current_password;
	}
	public String getPlease_enter_new_password() {
		return please_enter_new_password;
	}
	public void setPlease_enter_new_password(String please_enter_new_password) {
		this.please_enter_new_password = please_enter_new_password;
	}
	public String getPleaseEnterAddress1() {
		return pleaseEnterAddress1;
	}
	public void setPleaseEnterAddress1(String pleaseEnterAddress1) {
		this.pleaseEnterAddress1 = pleaseEnterAddress1;
	}
	public String getPleaseEnterCity() {
		return pleaseEnterCity;
	}
	public void setPleaseEnterCity(String pleaseEnterCity) {
		this.pleaseEnterCity = pleaseEnterCity;
	}
	public String getPleaseEnterComment() {
		return pleaseEnterComment;
	}
	public void setPleaseEnterComment(String pleaseEnterComment) {
		this.pleaseEnterComment = pleaseEnterComment;
	}
	public String getPleaseEnterConfirmPassword() {
		return pleaseEnterConfirmPassword;
	}
	public void setPleaseEnterConfirmPassword(String pleaseEnterConfirmPassword) {
		this.pleaseEnterConfirmPassword = pleaseEnterConfirmPassword;
	}
	public String getPleaseEnterCountry() {
		return pleaseEnterCountry;
	}
	public void setPleaseEnterCountry(String pleaseEnterCountry) {
		this.pleaseEnterCountry = pleaseEnterCountry;
	}
	public String getPleaseEnterEmailId() {
		return pleaseEnterEmailId;
	}
	public void setPleaseEnterEmailId(String pleaseEnterEmailId) {
		this.pleaseEnterEmailId = pleaseEnterEmailId;
	}
	public String getPleaseEnterFirstName() {
		return pleaseEnterFirstName;
	}
	public void setPleaseEnterFirstName(String pleaseEnterFirstName) {
		this.pleaseEnterFirstName = pleaseEnterFirstName;
	}
	public String getPleaseEnterLastName() {
		return pleaseEnterLastName;
	}
	public void setPleaseEnterLastName(String pleaseEnterLastName) {
		this.pleaseEnterLastName = pleaseEnterLastName;
	}
	public String getPleaseEnterName() {
		return pleaseEnterName;
	}
	public void setPleaseEnterName(String pleaseEnterName) {
		this.pleaseEnterName = pleaseEnterName;
	}
	public String getPleaseEnterPassword() {
		return pleaseEnterPassword;
	}
	public void setPleaseEnterPassword(String pleaseEnterPassword) {
		this.pleaseEnterPassword = pleaseEnterPassword;
	}
	public void setPleaseEnterPaymentAddress(String pleaseEnterPaymentAddress) {
		this.pleaseEnterPaymentAddress = pleaseEnterPaymentAddress;
	}
	public String getPleaseEnterPhoneNumber() {
		return pleaseEnterPhoneNumber;
	}
	public void setPleaseEnterPhoneNumber(String pleaseEnterPhoneNumber) {
		this.pleaseEnterPhoneNumber = pleaseEnterPhoneNumber;
	}
	public String getPleaseEnterPostalCode() {
		return pleaseEnterPostalCode;
	}
	public void setPleaseEnterPostalCode(String pleaseEnterPostalCode) {
		this.pleaseEnterPostalCode = pleaseEnterPostalCode;
	}
	public String getPleaseEnterResion() {
		return pleaseEnterResion;
	}
	public void setPleaseEnterResion(String pleaseEnterResion) {
		this.pleaseEnterResion = pleaseEnterResion;
	}
	public void setPleaseEnterShippingAddress(String pleaseEnterShippingAddress) {
		this.pleaseEnterShippingAddress = pleaseEnterShippingAddress;
	}
	public String getPleaseEnterValidEmail() {
		return pleaseEnterValidEmail;
	}
	public void setPleaseEnterValidEmail(String pleaseEnterValidEmail) {
		this.pleaseEnterValidEmail = pleaseEnterValidEmail;
	}
	public String getPleaseEnterYourEmail() {
		return pleaseEnterYourEmail;
	}
	public void setPleaseEnterYourEmail(String pleaseEnterYourEmail) {
		this.pleaseEnterYourEmail = pleaseEnterYourEmail;
	}
	public String getPleaseFillDetails() {
		return pleaseFillDetails;
	}
	public void setPleaseFillDetails(String pleaseFillDetails) {
		this.pleaseFillDetails = pleaseFillDetails;
	}
	public void setPleaseLoginFirst(String pleaseLoginFirst) {
		this.pleaseLoginFirst = pleaseLoginFirst;
	}
	public String getPleaseSelect() {
		return pleaseSelect;
	}
	public void setPleaseSelect(String pleaseSelect) {
		this.pleaseSelect = pleaseSelect;
	}
	public String getPleaseWait() {
		return pleaseWait;
	}
	public void setPleaseWait(String pleaseWait) {
		this.pleaseWait = pleaseWait;
	}
	public String getPostcode() {
		return postcode;
	}
	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}
	public String getPostComment() {
		return postComment;
	}
	public void setPostComment(String postComment) {
		this.postComment = postComment;
	}
	public String getPostReview() {
		return postReview;
	}
	public void setPostReview(String postReview) {
		this.postReview = postReview;
	}
	/**
	 * Returns price exactly as stored; price1 and price2 have their own getters and are not
	 * combined with it.
	 */
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getPrice1() {
		return price1;
	}
	public void setPrice1(String price1) {
		this.price1 = price1;
	}
	public String getPrice2() {
		return price2;
	}
	public void setPrice2(String price2) {
		this.price2 = price2;
	}
	public void setPrivacyPolicy(String privacyPolicy) {
		this.privacyPolicy = privacyPolicy;
	}
	public void setProduct_remove_from_wish_list(String product_remove_from_wish_list) {
		this.product_remove_from_wish_list = product_remove_from_wish_list;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public String getProducts() {
		return products;
	}
	public void setProducts(String products) {
		this.products = products;
	}
	public String getQuantity() {
		return quantity;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public String getQuantityLimitExceded() {
		return quantityLimitExceded;
	}
	public void setQuantityLimitExceded(String quantityLimitExceded) {
		this.quantityLimitExceded = quantityLimitExceded;
	}
	public String getRating1() {
		return rating1;
	}
	public void setRating1(String rating1) {
		this.rating1 = rating1;
	}
	public String getRating2() {
		return rating2;
	}
	public void setRating2(String rating2) {
		this.rating2 = rating2;
	}
	public String getRatings() {
		return ratings;
	}
	public void setRatings(String ratings) {
		this.ratings = ratings;
	}
	public void setRefundPolicy(String refundPolicy) {
		this.refundPolicy = refundPolicy;
	}
	public String getRegisteration() {
		return registeration;
	}
	public void setRegisteration(String registeration) {
		this.registeration = registeration;
	}
	public String getRemaining() {
		return remaining;
	}
	public void setRemaining(String remaining) {
		this.remaining = remaining;
	}
	public String getRememberMe() {
		return rememberMe;
	}
	public void setRememberMe(String rememberMe) {
		this.rememberMe = rememberMe;
	}
	public String getRemove_product_from_wishlist() {
		return remove_product_from_wishlist;
	}
	public void setRemove_product_from_wishlist(String remove_product_from_wishlist) {
		this.remove_product_from_wishlist = remove_product_from_wishlist;
	}
	public String getRemoveThisProductFromCart() {
		return removeThisProductFromCart;
	}
	public void setRemoveThisProductFromCart(String removeThisProductFromCart) {
		this.removeThisProductFromCart = removeThisProductFromCart;
	}
	/**
	 * Returns the results field stored by setResults, or null before that call.
	 */
	public String getResultss() {
		return results;
	}
	public void setResults(String results) {
		this.results = results;
	}
	public String getReviews() {
		return reviews;
	}
	public void setReviews(String reviews) {
		this.reviews = reviews;
	}
	public String getSearchForProductsHere() {
		return searchForProductsHere;
	}
	public void setSearchForProductsHere(String searchForProductsHere) {
		this.searchForProductsHere = searchForProductsHere;
	}
	public String getSearchItemNotFound() {
		return searchItemNotFound;
	}
	public void setSearchItemNotFound(String searchItemNotFound) {
		this.searchItemNotFound = searchItemNotFound;
	}
	public String getSecs() {
		return secs;
	}
	public void setSecs(String secs) {
		this.secs = secs;
	}
	public String getSelect() {
		return select;
	}
	public void setSelect(String select) {
		this.select = select;
	}
	public void setSelect_an_option(String select_an_option) {
		this.select_an_option = select_an_option;
	}
	public void setSettings(String settings) {
		this.settings = settings;
	}
	public String getShare() {
		return share;
	}
	public void setShare(String share) {
		this.share = share;
	}
	/**
	 * Introspection names this property share_title, taken from the accessor rather than from the
	 * field.
	 */
	public String getShare_title() {
		return share_title;
	}
	public void setShare_title(String share_title) {
		this.share_title = share_title;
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
	public String getShop_by_departments() {
		return shop_by_departments;
	}
	public void setShop_by_departments(String shop_by_departments) {
		this.shop_by_departments = shop_by_departments;
	}
	public String getSimilarProducts() {
		return similarProducts;
	}
	public void setSimilarProducts(String similarProducts) {
		this.similarProducts = similarProducts;
	}
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public String getSkip() {
		return skip;
	}
	public void setSkip(String skip) {
		this.skip = skip;
	}
	public String getSortBy() {
		return sortBy;
	}
	public void setSortBy(String sortBy) {
		this.sortBy = sortBy;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStock() {
		return stock;
	}
	public void setStock(String stock) {
		this.stock = stock;
	}
	public String getSubTotal() {
		return subTotal;
	}
	public void setSubTotal(String subTotal) {
		this.subTotal = subTotal;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getTags() {
		return tags;
	}
	public void setTags(String tags) {
		this.tags = tags;
	}
	public String getTakeImageFrom() {
		return takeImageFrom;
	}
	public void setTakeImageFrom(String takeImageFrom) {
		this.takeImageFrom = takeImageFrom;
	}
	public String getTax() {
		return tax;
	}
	public void setTax(String tax) {
		this.tax = tax;
	}
	public void setTermsConditions(String termsConditions) {
		this.termsConditions = termsConditions;
	}
	public String getTimeLeftToBuy() {
		return timeLeftToBuy;
	}
	public void setTimeLeftToBuy(String timeLeftToBuy) {
		this.timeLeftToBuy = timeLeftToBuy;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	/**
	 * update and updateYourAddress are separate fields; this getter returns only the shorter-named
	 * one.
	 */
	public String getUpdate() {
		return update;
	}
	public void setUpdate(String update) {
		this.update = update;
	}
	public String getUpdateYourAddress() {
		return updateYourAddress;
	}
	public void setUpdateYourAddress(String updateYourAddress) {
		this.updateYourAddress = updateYourAddress;
	}
	public String getUseAddressForDefaultAddress() {
		return useAddressForDefaultAddress;
	}
	public void setUseAddressForDefaultAddress(String useAddressForDefaultAddress) {
		this.useAddressForDefaultAddress = useAddressForDefaultAddress;
	}
	public String getUseAsDefaultAddress() {
		return useAsDefaultAddress;
	}
	public void setUseAsDefaultAddress(String useAsDefaultAddress) {
		this.useAsDefaultAddress = useAsDefaultAddress;
	}
	/**
	 * wishList, addToWishList and the two wishlist removal fields are stored apart, so setting
	 * wishList leaves the others unchanged.
	 */
	public String getWishList() {
		return wishList;
	}
	public void setWishList(String wishList) {
		this.wishList = wishList;
	}
	public String getWriteReview() {
		return writeReview;
	}
	public void setWriteReview(String writeReview) {
		this.writeReview = writeReview;
	}
	public String getYes() {
		return yes;
	}
	public void setYes(String yes) {
		this.yes = yes;
	}
	public String getYourRatings() {
		return yourRatings;
	}
	/**
	 * Like every setter here it returns void and changes one field, so calls cannot be chained and
	 * each value needs its own statement.
	 */
	public void setYourRatings(String yourRatings) {
		this.yourRatings = yourRatings;
	}
}
