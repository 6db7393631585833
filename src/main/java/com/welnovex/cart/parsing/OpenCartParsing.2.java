package com.welnovex.cart.parsing;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;

import com.open.carts.beans.BannerImageBean;
import com.open.carts.beans.LandingBean;
import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.MenuBean;
import com.open.carts.beans.ProductBean;
import com.welnovex.cart.communication.OpenCartServerCommunication;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class OpenCartParsing {

	public static Object[] maintainanceMode(Context context) {
		Object[] response = null;
		try {
			JSONObject obj = new JSONObject();

			// Creating url for communication to server
			String url = "http://shop.example/demo15/index.php?route=app/webservices/CheckMaintenanceMode";

			obj = OpenCartServerCommunication.callJson(url, obj);
			JSONObject jObject = obj.getJSONObject("response");

			String message = jObject.getString("message");
			if ((jObject.getString("success")).equals("true")) {

				JSONObject dataObj = jObject.getJSONObject("data");

				if (dataObj.has("appsettings_showsimilar"))
					OpenCartPreferenceUtils.setappsettings_showsimilar(context,
							(dataObj.getString("appsettings_showsimilar")));

				if (dataObj.has("appsettings_pricefilter"))
					OpenCartPreferenceUtils.setappsettings_pricefilter(context,
							(dataObj.getString("appsettings_pricefilter")));

				if (dataObj.has("appsettings_showreviews"))
					OpenCartPreferenceUtils.setappsettings_showreviews(
							context,
							(dataObj.getString("appsettings_showreviews")));

				if (dataObj.has("appsettings_showtags"))
					OpenCartPreferenceUtils.setappsettings_showtags(context,
							(dataObj.getString("appsettings_showtags")));

				if (dataObj.has("appsettings_showwishlist"))
					OpenCartPreferenceUtils.setappsettings_showwishlist(context,
							(dataObj.getString("appsettings_showwishlist")));

				if (dataObj.has("appsettings_showspecialtimer"))
					OpenCartPreferenceUtils.setappsettings_showspecialtimer(
							context,
							(dataObj.getString("appsettings_showspecialtimer")));

				if (dataObj.has("appsettings_showhome_message"))
					OpenCartPreferenceUtils.setappsettings_showhome_message(
							context,
							(dataObj.getString("appsettings_showhome_message")));

				if (dataObj.has("appsettings_landing"))
					OpenCartPreferenceUtils.setappsettings_landing(context,
							(dataObj.getString("appsettings_landing")));
				if (dataObj.has("appsettings_homepage_layout"))
					OpenCartPreferenceUtils
							.setappsettings_homepage_layout(
									context,
									(dataObj.getString("appsettings_homepage_layout")));

				if (dataObj.has("appsettings_showquantitybox"))
					OpenCartPreferenceUtils.setappsettings_showquantitybox(
							context,
							(dataObj.getString("appsettings_showquantitybox")));

				if (dataObj.has("appsettings_showwelcome"))
					OpenCartPreferenceUtils.setappsettings_showwelcome(context,
							(dataObj.getString("appsettings_showwelcome")));

				if (dataObj.has("config_email"))
					OpenCartPreferenceUtils.setconfig_email(context,
							(dataObj.getString("config_email")));

				// main color
				String c_code = dataObj.getString("main_color");
				String color_code = "#" + c_code;
				String transpared_white_color = "#66" + c_code;
				OpenCartPreferenceUtils
						.saveBackgroundColor(context, color_code);
				OpenCartPreferenceUtils.saveAlphaBackgroundColor(context,
						transpared_white_color);

				// price color
				String price_color_code = "#"
						+ dataObj.getString("price_color");
				OpenCartPreferenceUtils.savePriceColor(context,
						price_color_code);

				// Getting banner image url and storing in preference

				String str_url = dataObj.getString("banner_image");

				OpenCartPreferenceUtils.saveBannerImage(context, str_url);
				
				// Getting Tablet banner image url and storing in preference

				String str_tab_url = dataObj.getString("tablet_banner_image");
				OpenCartPreferenceUtils.saveTabletBannerImage(context, str_tab_url);

				String text_color_code = "#"
						+ dataObj.getString("application_text_color");
				OpenCartPreferenceUtils.saveTextColor(context, text_color_code);

				// Getting button color code and storing in preference
				String button_color = "#"
						+ dataObj.getString("button_color");
				OpenCartPreferenceUtils.saveButtonColor(context, button_color);

				response = new Object[] { true, message };
			} else {
				response = new Object[] { false, message };
			}

		} catch (Exception e) {
			e.printStackTrace();

			response = new Object[] { false, "Sorry, Connection Failed!" };
		}

		return response;
	}

	/**
	 * Function to register customer.
	 * 
	 * @param firstName
	 *            First name of the customer.
	 * @param lastName
	 *            Last name of the customer.
	 * @param email
	 *            Email address of the customer.
	 * @param password
	 *            Password of the customer.
	 * @param phoneNumber
	 *            Phone number of the customer.
	 * @param file
	 *            Path of the selected avatar image of the customer.
	 * @param address
	 *            Address of the customer.
	 * 
	 * @return Array holding the success flag and a message.
	 */
	public static Object[] registeration(String firstName, String lastName, String email,
			String password, String phoneNumber, String file, String address,
			String googleId, String fbId, String newsletterOnOrOff)
	{
		Object[] registerObject = null;
		try {
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("firstname", firstName));
			nameValuePairs.add(new BasicNameValuePair("lastname", lastName));
			nameValuePairs.add(new BasicNameValuePair("email", email));
			nameValuePairs.add(new BasicNameValuePair("password", password));
			nameValuePairs.add(new BasicNameValuePair("telephone", phoneNumber));
			nameValuePairs.add(new BasicNameValuePair("address", address));
			nameValuePairs.add(new BasicNameValuePair("google_id", googleId));
			nameValuePairs.add(new BasicNameValuePair("fb_id", fbId));
			nameValuePairs.add(new BasicNameValuePair("newsletter",
					newsletterOnOrOff));
			if (!OpenCartUtils.isEmptyString(file))
				nameValuePairs.add(new BasicNameValuePair("image", file));

			String url = "http://shop.example/demo15/index.php?route=app/webservices/register";

			JSONObject resultRegister = OpenCartServerCommunication
					.post(url, nameValuePairs);
			JSONObject jObject = resultRegister.getJSONObject("response");
			String message = jObject.getString("message");

			if (jObject.getString("success").equals("true")) {
				registerObject = new Object[] { true, "Register Successfully" };
			} else {
				registerObject = new Object[] { false, message };
			}
		} catch (Exception e) {
			e.printStackTrace();
			registerObject = new Object[] { false, "Sorry, Connection Failed!" };

		}
		return registerObject;

	}

	/**
	 * Function to get data for Landing Screen.
	 * 
	 * @param context
	 *            Context which is used to get customer id.
	 * @param pagenumber
	 *            The pagenumber is used in case of pagination.
	 * 
	 * @return Object containing response status, categories list, products list,
	 *         banner images url lists, language texts, landing data and total records.
	 */
	public static Object[] getLandingData(Context context, String pagenumber) {
		JSONArray productArray;
		JSONArray categoriesArray;

		MenuBean menuBean = new MenuBean();
		LanguageBean languangeBean = new LanguageBean();
		List<ProductBean> productBeansList = new ArrayList<ProductBean>();
		List<BannerImageBean> addImagesUrlList = new ArrayList<BannerImageBean>();
		List<BannerImageBean> addTabletImageUrlList = new ArrayList<BannerImageBean>();
		LandingBean landingObj = new LandingBean();
		String total_records = "", currency_count="",count = "";

		Object[] responseObjects = null;

		try {

			JSONObject obj = new JSONObject();
			obj.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			obj.put("page", pagenumber);

			// Creating url for communication to server
			String url = "http://shop.example/demo15/index.php?route=app/webservices/landing_page";

			obj = OpenCartServerCommunication.callJson(url, obj);

			Log.d("respone", String.valueOf(obj.getJSONObject("response")));

			JSONObject jObject = obj.getJSONObject("response");
                     if ((jObject.getString("success"))
					.equals("true")) {

				if (jObject.has("language_data")) {
					JSONObject dataObject = jObject
							.getJSONObject("language_data");

					languangeBean.setPleaseWait(dataObject
							.getString("please_wait"));
					languangeBean.setSelect_an_option(dataObject.getString("select_an_option"));
					languangeBean.setSelect(dataObject.getString("select_an_option"));
					languangeBean.setCancel(dataObject.getString("cancel"));
					languangeBean.setPleaseLoginFirst(dataObject
							.getString("please_login_first"));
					languangeBean.setFeaturedProducts(dataObject
							.getString("featured_products"));
					languangeBean.setSettings(dataObject
							.getString("settings"));
					languangeBean.setPaymentAddress(dataObject
							.getString("payment_address"));
					languangeBean.setShippingAddress(dataObject
							.getString("shipping_address"));
					languangeBean.setAccountDetail(dataObject
							.getString("account_detail"));
					languangeBean.setRefundPolicy(dataObject
							.getString("refund_policy"));
					languangeBean.setPrivacyPolicy(dataObject
							.getString("privacy_policy"));
					languangeBean.setTermsConditions(dataObject
							.getString("terms_and_conditions"));
					languangeBean.setAboutUs(dataObject
							.getString("about_us"));
					languangeBean.setContactUs(dataObject
							.getString("contact_us"));
					languangeBean.setFaq(dataObject
							.getString("faq"));
					languangeBean.setLogout(dataObject
							.getString("logout"));
					languangeBean.setLogin(dataObject
							.getString("login"));
					try{
					languangeBean.setSelect(dataObject
							.getString("select"));
					}catch(Exception e){
						e.printStackTrace();
					}
					try{
					languangeBean.setLoadeMore(dataObject
							.getString("load_more"));
					}catch(Exception e){
						e.printStackTrace();
					}
					languangeBean.setRegisteration(dataObject
							.getString("registration"));
					languangeBean.setEditProfile(dataObject
							.getString("edit_profile"));
					
					languangeBean.setChangePassword(dataObject
							.getString("change_password"));
					languangeBean.setMyAccount(dataObject
							.getString("my_account"));
					languangeBean.setNotifications(dataObject
							.getString("notifications"));
					languangeBean.setDownloads(dataObject
							.getString("downloads"));
					languangeBean.setOrderHistory(dataObject
							.getString("order_history"));
					languangeBean.setWishList(dataObject
							.getString("wish_list"));
					languangeBean.setAddressBook(dataObject
							.getString("address_book"));
					languangeBean.setInsertNewAddressText(dataObject
							.getString("insert_new_address"));
					if(dataObject.has("shop_by_departments"))
						languangeBean.setShop_by_departments(dataObject
								.getString("shop_by_departments"));

				}
				if (jObject.has("language_count")) {
					
					count = jObject.getString("language_count");
					landingObj.setLanguageCount(count);
					Bundle language = new Bundle();
					language.putString("Download",count);
					

				}
				if (jObject.has("currency_count")) {
					
					currency_count = jObject.getString("currency_count");
					landingObj.setCurrencyCount(currency_count);
					

				}
				if (jObject.has("download_enable")) {
					
					String download_enable = jObject.getString("download_enable");
					landingObj.setDownloadEnable(download_enable);
					

				}
				if (jObject.has("add_images")) {

					JSONArray addsImagesArray = jObject
							.getJSONArray("add_images");
					for (int i = 0; i < addsImagesArray.length(); i++) {
						BannerImageBean bannerImageBean = new BannerImageBean();

						JSONObject addsObject = addsImagesArray
								.getJSONObject(i);
						bannerImageBean.setUrl(addsObject.getString("image"));
						bannerImageBean.setLinkid(addsObject
								.getString("linkid"));
						bannerImageBean.setLinktype(addsObject
								.getString("linktype"));
						bannerImageBean.setName(addsObject
								.getString("name"));
						addImagesUrlList.add(bannerImageBean);

					}
				}
				
				if(jObject.has("tablet_add_images")){
					JSONArray addstabImagesArray = jObject.getJSONArray("tablet_add_images");
					
					for (int i = 0; i < addstabImagesArray.length(); i++) {
						
						BannerImageBean bannerTabImageBean = new BannerImageBean();
						JSONObject addsObject = addstabImagesArray.getJSONObject(i);
						
						bannerTabImageBean.setUrl(addsObject.getString("image"));
						bannerTabImageBean.setLinkid(addsObject.getString("linkid"));
						bannerTabImageBean.setLinktype(addsObject.getString("linktype"));
						bannerTabImageBean.setName(addsObject.getString("name"));
						addTabletImageUrlList.add(bannerTabImageBean);

					}
				}
				if (jObject.has("total_records")) {
					total_records = jObject.getString("total_records");
					landingObj.setTotalRecords(total_records);
				}

				// Fetching the products list
				productArray = jObject.getJSONArray("products");

				for (int i = 0; i < productArray.length(); i++) {

					JSONObject objectProduct = productArray.getJSONObject(i);
					ProductBean landingSearchProduct = new ProductBean();
					landingSearchProduct.setProductId(objectProduct
							.getString("product_id"));
					landingSearchProduct.setProductImageUrl(objectProduct
							.getString("image"));
					landingSearchProduct.setProductName(objectProduct
							.getString("name"));
					landingSearchProduct.setProductPrice(objectProduct
							.getString("price"));
					landingSearchProduct.setCurrency(objectProduct
							.getString("currency"));
					if (objectProduct.has("extra_value"))
						landingSearchProduct.setExtraValue(objectProduct.getString("extra_value"));
					landingSearchProduct.setInCart(Boolean
							.parseBoolean(objectProduct.getString("in_cart")));
					if ((objectProduct.has("special"))
							&& (!OpenCartUtils.isEmptyString(objectProduct
									.getString("special"))))
						landingSearchProduct.setProductPrice(objectProduct
								.getString("special"));
					try {
						landingSearchProduct.setProductRating(Float
								.parseFloat(objectProduct.getString("rating")));
					} catch (Exception e) {
						landingSearchProduct.setProductRating(0);
					}
					productBeansList.add(landingSearchProduct);

				}

				// Fetching the categories list
				categoriesArray = jObject.getJSONArray("categories");

				for (int i = 0; i < categoriesArray.length(); i++) {
					JSONObject objectProduct = categoriesArray.getJSONObject(i);
					MenuBean.Category categoryList = new MenuBean.Category();
					categoryList.setCategoryId(objectProduct
							.getString("category_id"));
					String category_name = Html.fromHtml(objectProduct.getString("name")).toString();
					
					categoryList.setCategoryName(category_name);

					if (objectProduct.has("sub_categories")) {
						JSONArray sub_categories_array = objectProduct
								.getJSONArray("sub_categories");
						
						
						if (objectProduct.getString("category_id")
								.equals("#St")) {
							// One extra pass after the sub categories appends the settings entries
							for (int j = 0; j < sub_categories_array.length() + 1; j++) {

								MenuBean.Category.SubCategory subCategory = new MenuBean.Category.SubCategory();

								MenuBean.Category.SubCategory subCategoryac = new MenuBean.Category.SubCategory();

								if (sub_categories_array.length() <= j) {
									if (!OpenCartUtils
											.isEmptyString(OpenCartPreferenceUtils
													.getCustomerId(context))) {
										subCategoryac.setSubCategoryId("#Ac");
										if (OpenCartUtils
												.isEmptyString(languangeBean
														.getAccountDetail()) == false) {
											subCategoryac
													.setSubCategoryName(languangeBean
															.getAccountDetail());
										} else {
											subCategoryac
													.setSubCategoryName("Account Details");
										}
										
										categoryList
												.getSubCategoriesList().add(
														subCategoryac);
										
										if ((Integer.valueOf(count)) > 1) {
										MenuBean.Category.SubCategory subCategoryLan = new MenuBean.Category.SubCategory();
										subCategoryLan.setSubCategoryId("#Lan");
										
										subCategoryLan
												.setSubCategoryName("Language");
										categoryList
										.getSubCategoriesList().add(
												subCategoryLan);
										

										}
										if ((Integer.valueOf(currency_count)) > 1) {
										MenuBean.Category.SubCategory subCategoryCurr = new MenuBean.Category.SubCategory();
										subCategoryCurr.setSubCategoryId("#Curr");
										
										subCategoryCurr
												.setSubCategoryName("Currency");
										categoryList
										.getSubCategoriesList().add(
												subCategoryCurr);
										

										}
										
										MenuBean.Category.SubCategory subCategoryNot = new MenuBean.Category.SubCategory();
										subCategoryNot.setSubCategoryId("#Not");
										subCategoryNot
												.setSubCategoryName(languangeBean
														.getNotifications());
										categoryList
												.getSubCategoriesList().add(
														subCategoryNot);

									}

									if (!OpenCartUtils
											.isEmptyString(OpenCartPreferenceUtils
													.getCustomerId(context))) {
										MenuBean.Category.SubCategory subCategoryLog = new MenuBean.Category.SubCategory();

										subCategoryLog.setSubCategoryId("#Log");
										if (OpenCartUtils
												.isEmptyString(languangeBean
														.getLogout()) == false) {
											subCategoryLog
													.setSubCategoryName(languangeBean
															.getLogout());
										} else {
											subCategoryLog
													.setSubCategoryName("Logout");
										}
										
										categoryList
										.getSubCategoriesList().add(
												subCategoryLog);
									}

									
									MenuBean.Category.SubCategory subCategoryCt = new MenuBean.Category.SubCategory();
									subCategoryCt.setSubCategoryId("#Ct");
									if (OpenCartUtils
											.isEmptyString(languangeBean
													.getContactUs()) == false) {
										subCategoryCt
												.setSubCategoryName(languangeBean
														.getContactUs());
									} else {
										subCategoryCt
												.setSubCategoryName("Contact us");
									}
									
									categoryList
											.getSubCategoriesList().add(
													subCategoryCt);
									
								} else {
									JSONObject objsubCategory = sub_categories_array
											.getJSONObject(j);

									subCategory.setSubCategoryId(objsubCategory
											.getString("category_id"));
									subCategory.setSubCategoryName(objsubCategory
											.getString("name"));
									
									categoryList.getSubCategoriesList()
											.add(subCategory);
								

								}
							}
						} else {
							for (int j = 0; j < sub_categories_array.length(); j++) {
								JSONObject objsubCategory = sub_categories_array
										.getJSONObject(j);

								MenuBean.Category.SubCategory subCategory = new MenuBean.Category.SubCategory();
								subCategory.setSubCategoryId(objsubCategory
										.getString("category_id"));
								subCategory.setSubCategoryName(objsubCategory
										.getString("name"));
								
								categoryList.getSubCategoriesList().add(
										subCategory);
							
							}

						}
					
					} 
                                        else {
						
						if (objectProduct.getString("category_id").equals(
								"#St")) {
							MenuBean.Category.SubCategory subCategoryac = new MenuBean.Category.SubCategory();

							if (!OpenCartUtils
									.isEmptyString(OpenCartPreferenceUtils
											.getCustomerId(context))) {
								subCategoryac.setSubCategoryId("#Ac");
								if (OpenCartUtils
										.isEmptyString(languangeBean
												.getAccountDetail()) == false) {
									subCategoryac
											.setSubCategoryName(languangeBean
													.getAccountDetail());
								} else {
									subCategoryac
											.setSubCategoryName("Account Details");
								}
								
								categoryList.getSubCategoriesList().add(
										subCategoryac);

								
							}
							

							if (!OpenCartUtils
									.isEmptyString(OpenCartPreferenceUtils
											.getCustomerId(context))) {
								
								if ((Integer.valueOf(count)) > 1) {
								MenuBean.Category.SubCategory subCategoryLan = new MenuBean.Category.SubCategory();
								subCategoryLan.setSubCategoryId("#Lan");
								
								subCategoryLan
										.setSubCategoryName("Language");
								categoryList
								.getSubCategoriesList().add(
										subCategoryLan);
								

								}
								if ((Integer.valueOf(currency_count)) > 1) {
								MenuBean.Category.SubCategory subCategoryCurr = new MenuBean.Category.SubCategory();
								subCategoryCurr.setSubCategoryId("#Curr");
								
								subCategoryCurr
										.setSubCategoryName("Currency");
								categoryList
								.getSubCategoriesList().add(
										subCategoryCurr);
								

								}
								
								MenuBean.Category.SubCategory subCategoryNot = new MenuBean.Category.SubCategory();
								subCategoryNot.setSubCategoryId("#Not");
								subCategoryNot
										.setSubCategoryName(languangeBean
												.getNotifications());
								categoryList.getSubCategoriesList().add(
										subCategoryNot);

							}

							if (!OpenCartUtils
									.isEmptyString(OpenCartPreferenceUtils
											.getCustomerId(context))) {
								MenuBean.Category.SubCategory subCategoryLog = new MenuBean.Category.SubCategory();

								subCategoryLog.setSubCategoryId("#Log");
								if (OpenCartUtils
										.isEmptyString(languangeBean
												.getLogout()) == false) {
									subCategoryLog
											.setSubCategoryName(languangeBean
													.getLogout());
								} else {
									subCategoryLog
											.setSubCategoryName("Logout");
								}
								
								categoryList.getSubCategoriesList().add(
										subCategoryLog);
							}

							
							MenuBean.Category.SubCategory subCategoryCt = new MenuBean.Category.SubCategory();
							subCategoryCt.setSubCategoryId("#Ct");
							if (OpenCartUtils
									.isEmptyString(languangeBean
											.getContactUs()) == false) {
								subCategoryCt
										.setSubCategoryName(languangeBean
												.getContactUs());
							} else {
								subCategoryCt
										.setSubCategoryName("Contact us");
							}
							
							categoryList.getSubCategoriesList().add(
									subCategoryCt);
							


						}

					}
					menuBean.getCategoriesList().add(categoryList);

				}
			

				if (OpenCartUtils.isEmptyString(OpenCartPreferenceUtils
						.getCustomerId(context))) {
					MenuBean.Category ac = new MenuBean.Category();
					ac.setCategoryId("#Ac");
					ac.setCategoryName("Account Details");
					menuBean.getCategoriesList().add(ac);

				}

				responseObjects = new Object[] { true, menuBean,
						productBeansList, addImagesUrlList,addTabletImageUrlList, languangeBean,landingObj,total_records };

			}

			else {
				responseObjects = new Object[] { false, menuBean,
						productBeansList, addImagesUrlList,addTabletImageUrlList, languangeBean,landingObj,total_records, "No Data Found" };
			}
		} catch (Exception e) {
			e.printStackTrace();
			responseObjects = new Object[] { false, menuBean,
					productBeansList, addImagesUrlList,addTabletImageUrlList, languangeBean,landingObj,total_records,
					"Sorry, Connection Failed!" };
		}
		return responseObjects;
	}

	
}
