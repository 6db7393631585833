/*
 * Serializable description of a product: identity, text, prices, stock, rating, share content,
 * countdown parts and cart state. It holds five collections, two of which are lists of further
 * ProductBean objects, so one bean can carry a tree of related products. Prices and most
 * quantities are Strings kept as received. The rating, remaining and selected quantity, countdown
 * parts and totalPrice use numeric types. AttributeGroup nests a list of Attribute entries, each
 * with a name and value.
 */
package com.open.carts.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * None of the list fields has a setter, and each starts empty. Callers fill a list by adding
	 * to the instance its getter returns, so these getters never return null.
	 */
	private List<AttributeGroup> attributesGroupList = new ArrayList<AttributeGroup>();
	private String brand;
	/**
	 * Stored as given; the bean does not derive it from quantity, minQuantity or
	 * remainingQuantity.
	 */
	private String cartItemQuantityErrorMessage;
	private String currency;
	/**
	 * The countdown is split into four separate ints for days, hours, minutes and seconds, each 0
	 * until set. The bean does not normalise them, so a minsLeft of 90 stays 90 rather than
	 * becoming one hour and 30 minutes.
	 */
	private int daysLeft;
	private String discount;
	private String extraValue;
	private int hoursLeft;
	private String imageId;
	private boolean inCart;
	private String message;
	/**
	 * minQuantity is a String while remainingQuantity and selectedQuantity are ints. Comparing
	 * them needs a parse first, for example Integer.parseInt("2") before checking selectedQuantity
	 * >= 2.
	 */
	private String minQuantity;
	private int minsLeft;
	/**
	 * Serializing the bean writes this list's elements too, so OptionBean must be Serializable as
	 * well.
	 */
	private List<OptionBean> optionBeansList = new ArrayList<OptionBean>();
	/**
	 * Both this list and similarProductBeansList hold further ProductBean objects. Serializing a
	 * product therefore also writes every nested bean along with its own lists.
	 */
	private List<ProductBean> otherImageProductBeansList = new ArrayList<ProductBean>();
	private String priceSum;
	private String productCode;
	private String productDescription;
	private String productId;
	private String productImageUrl;
	private String productName;
	private String productPrice;
	/**
	 * The rating is a float that reads 0.0 until set, while productReviews is a String.
	 */
	private float productRating;
	private String productReviews;
	private String productStockStatus;
	/**
	 * quantity is text and selectedQuantity is a separate int; setting one does not change the
	 * other.
	 */
	private String quantity;
	private int remainingQuantity;
	private int secLeft;
	private int selectedQuantity;
	/**
	 * share_content_email and share_content_fb are independent strings beside shareLink, and none
	 * is built from the others here.
	 */
	private String share_content_email;
	private String share_content_fb;
	private String shareLink;
	private List<ProductBean> similarProductBeansList = new ArrayList<ProductBean>();
	private String specialPrice;
	/**
	 * stock is a boolean read through getStock, not isStock. productStockStatus and stock_status
	 * are separate String fields and are not kept in step with it.
	 */
	private boolean stock;
	private String stock_status;
	private List<ProductTagBean> tagBeansList = new ArrayList<ProductTagBean>();
	/**
	 * totalCartItems is text and is not computed from any list in this bean.
	 */
	private String totalCartItems;
	/**
	 * totalPrice is a double, unlike the String fields productPrice, specialPrice and priceSum,
	 * and the bean does not compute it from them.
	 */
	private double totalPrice;
	private String webSiteName;

	public List<AttributeGroup> getAttributesGroupList() {
		return attributesGroupList;
	}
	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public String getCartItemQuantityErrorMessage() {
		return cartItemQuantityErrorMessage;
	}
	public void setCartItemQuantityErrorMessage(String cartItemQuantityErrorMessage) {
		this.cartItemQuantityErrorMessage = cartItemQuantityErrorMessage;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public int getDaysLeft() {
		return daysLeft;
	}
	public void setDaysLeft(int daysLeft) {
		this.daysLeft = daysLeft;
	}
	public String getDiscount() {
		return discount;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getExtraValue() {
		return extraValue;
	}
	public void setExtraValue(String extraValue) {
		this.extraValue = extraValue;
	}
	public int getHoursLeft() {
		return hoursLeft;
	}
	public void setHoursLeft(int hoursLeft) {
		this.hoursLeft = hoursLeft;
	}
	public void setImageId(String imageId) {
		this.imageId = imageId;
	}
	public void setInCart(boolean inCart) {
		this.inCart = inCart;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getMinQuantity() {
		return minQuantity;
	}
	public void setMinQuantity(String minQuantity) {
		this.minQuantity = minQuantity;
	}
	public int getMinsLeft() {
		return minsLeft;
	}
	public void setMinsLeft(int minsLeft) {
		this.minsLeft = minsLeft;
	}
	public List<OptionBean> getOptionBeansList() {
		return optionBeansList;
	}
	public List<ProductBean> getOtherImageProductBeansList() {
		return otherImageProductBeansList;
	}
	public String getPriceSum() {
		return priceSum;
	}
	public void setPriceSum(String priceSum) {
		this.priceSum = priceSum;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public String getProductDescription() {
		return productDescription;
	}
	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getProductImageUrl() {
		return productImageUrl;
	}
	public void setProductImageUrl(String productImageUrl) {
		this.productImageUrl = productImageUrl;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getProductPrice() {
		return productPrice;
	}
	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}
	public float getProductRating() {
		return productRating;
	}
	public void setProductRating(float productRating) {
		this.productRating = productRating;
	}
	public String getProductReviews() {
		return productReviews;
	}
	public void setProductReviews(String productReviews) {
		this.productReviews = productReviews;
	}
	public String getProductStockStatus() {
		return productStockStatus;
	}
	public void setProductStockStatus(String productStockStatus) {
		this.productStockStatus = productStockStatus;
	}
	public String getQuantity() {
		return quantity;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public int getRemainingQuantity() {
		return remainingQuantity;
	}
	public void setRemainingQuantity(int remainingQuantity) {
		this.remainingQuantity = remainingQuantity;
	}
	public int getSecLeft() {
		return secLeft;
	}
	public void setSecLeft(int secLeft) {
		this.secLeft = secLeft;
	}
	public int getSelectedQuantity() {
		return selectedQuantity;
	}
	public void setSelectedQuantity(int selectedQuantity) {
		this.selectedQuantity = selectedQuantity;
	}
	public String getShare_content_email() {
		return share_content_email;
	}
	public void setShare_content_email(String share_content_email) {
		this.share_content_email = share_content_email;
	}
	public String getShare_content_fb() {
		return share_content_fb;
	}
	public void setShare_content_fb(String share_content_fb) {
		this.share_content_fb = share_content_fb;
	}
	public String getShareLink() {
		return shareLink;
	}
	public void setShareLink(String shareLink) {
		this.shareLink = shareLink;
	}
	public List<ProductBean> getSimilarProductBeansList() {
		return similarProductBeansList;
	}
	public String getSpecialPrice() {
		return specialPrice;
	}
	public void setSpecialPrice(String specialPrice) {
		this.specialPrice = specialPrice;
	}
	public boolean getStock() {
		return stock;
	}
	public void setStock(boolean stock) {
		this.stock = stock;
	}
	public void setStock_status(String stock_status) {
		this.stock_status = stock_status;
	}
	public List<ProductTagBean> getTagBeansList() {
		return tagBeansList;
	}
	public String getTotalCartItems() {
		return totalCartItems;
	}
	public void setTotalCartItems(String totalCartItems) {
		this.totalCartItems = totalCartItems;
	}
	public double getTotalPrice() {
		return totalPrice;
	}
	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}
	public String getWebSiteName() {
		return webSiteName;
	}
	public void setWebSiteName(String webSiteName) {
		this.webSiteName = webSiteName;
	}

	/**
	 * Holds a group id and name with a list of Attribute entries. The list starts empty and,
	 * lacking a setter, is filled by adding to the list getAttributesList returns.
	 */
	public static class AttributeGroup implements Serializable {

		private static final long serialVersionUID = 1L;
		private String attributeGroupId;
		private String attributeGroupName;
		private List<Attribute> attributesList = new ArrayList<Attribute>();

		public void setAttributeGroupId(String attributeGroupId) {
			this.attributeGroupId = attributeGroupId;
		}
		public String getAttributeGroupName() {
			return attributeGroupName;
		}
		public void setAttributeGroupName(String attributeGroupName) {
			this.attributeGroupName = attributeGroupName;
		}
		public List<Attribute> getAttributesList() {
			return attributesList;
		}

		/**
		 * A single name and value with an id, all three Strings stored as given.
		 */
		public static class Attribute implements Serializable {

			private static final long serialVersionUID = 1L;
			private String attributeId;
			private String attributeName;
			private String attributeValue;

			public void setAttributeId(String attributeId) {
				this.attributeId = attributeId;
			}
			public String getAttributeName() {
				return attributeName;
			}
			public void setAttributeName(String attributeName) {
				this.attributeName = attributeName;
			}
			public String getAttributeValue() {
				return attributeValue;
			}
			public void setAttributeValue(String attributeValue) {
				this.attributeValue = attributeValue;
			}
		}
	}
}
