package com.welnovex.cart.parsing;

import android.content.Context;
import android.text.Html;

import com.open.carts.beans.BannerImageBean;
import com.open.carts.beans.LandingBean;
import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.MenuBean;
import com.welnovex.cart.communication.OpenCartServerCommunication;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class OpenCartParsing {

	// ==========================================================================================
	// GET CATEGORY LANDING DATA
	// ==========================================================================================

	public static Object[] getCategoryLandingData(Context mContext) {

		LanguageBean languageData = new LanguageBean();
		LandingBean landingBean = new LandingBean();
		List<BannerImageBean> addImagesUrlList = new ArrayList<BannerImageBean>();
		List<BannerImageBean> addTabletImageUrlList = new ArrayList<BannerImageBean>();
		List<BannerImageBean> addBannerImageUrlList = new ArrayList<BannerImageBean>();
		List<BannerImageBean> addTabletBannerImageUrlList = new ArrayList<BannerImageBean>();
		try {

			JSONObject jPostData = new JSONObject();
			jPostData.put("customer_id",
					OpenCartPreferenceUtils.getCustomerId(mContext));

			JSONObject jResponse = OpenCartServerCommunication.callJson(
					"http://store.example/demo15/index.php?route=app/webservices/get_banner_images",
					jPostData);
			JSONObject jObject = jResponse.getJSONObject("response");

			// success is compared as the string "true". Any other value, or a JSON boolean that
			// getString renders differently, takes the "No Data Found" path.
			if (jObject.getString("success").equals("true")) {

				// Every key except shop_by_departments is read with getString. One missing key
				// throws, and the whole call then returns the connection-failure result rather
				// than partial strings.
				if (jObject.has("language_data")) {
					JSONObject jLanguageObject = jObject.getJSONObject("language_data");
				
					
					languageData.setPleaseWait(jLanguageObject.getString("please_wait"));
					languageData.setPleaseLoginFirst(jLanguageObject.getString("please_login_first"));
					languageData.setFeaturedProducts(jLanguageObject.getString("featured_products"));
					languageData.setSettings(jLanguageObject.getString("settings"));
					languageData.setPaymentAddress(jLanguageObject.getString("payment_address"));
					languageData.setShippingAddress(jLanguageObject.getString("shipping_address"));
					languageData.setAccountDetail(jLanguageObject.getString("account_detail"));
					languageData.setRefundPolicy(jLanguageObject.getString("refund_policy"));
					languageData.setPrivacyPolicy(jLanguageObject.getString("privacy_policy"));
					languageData.setTermsConditions(jLanguageObject.getString("terms_and_conditions"));
					languageData.setAboutUs(jLanguageObject.getString("about_us"));
					languageData.setContactUs(jLanguageObject.getString("contact_us"));
					languageData.setFaq(jLanguageObject.getString("faq"));	
					languageData.setLogout(jLanguageObject.getString("logout"));
					languageData.setLogin(jLanguageObject.getString("login"));
					languageData.setRegisteration(jLanguageObject.getString("registration"));
					languageData.setEditProfile(jLanguageObject.getString("edit_profile"));
					languageData.setChangePassword(jLanguageObject.getString("change_password"));
					languageData.setMyAccount(jLanguageObject.getString("my_account"));
					languageData.setNotifications(jLanguageObject.getString("notifications"));
					languageData.setDownloads(jLanguageObject.getString("downloads"));
					languageData.setOrderHistory(jLanguageObject.getString("order_history"));
					languageData.setWishList(jLanguageObject.getString("wish_list"));
					languageData.setAddressBook(jLanguageObject.getString("address_book"));
					languageData.setInsertNewAddressText(jLanguageObject.getString("insert_new_address"));
					if(jLanguageObject.has("shop_by_departments")){
						languageData.setShop_by_departments(jLanguageObject.getString("shop_by_departments"));
					}
				}
				
				if(jObject.has("language_count")){
					String language_count = jObject.getString("language_count");
					landingBean.setLanguageCount(language_count);
				}
				if(jObject.has("currency_count")){
					String currency_count = jObject.getString("currency_count");
					landingBean.setCurrencyCount(currency_count);
				}
				
				if(jObject.has("download_enable")){
					String download_enable = jObject.getString("download_enable");
					landingBean.setDownloadEnable(download_enable);
				}
				
				
				// Each image entry must carry image, linkid, linktype and name. If any entry lacks
				// one, the whole call fails, discarding images already parsed.
				if (jObject.has("add_images")) {
					JSONArray jImageArray = jObject.getJSONArray("add_images");

					for (int j = 0; j < jImageArray.length(); j++) {
						BannerImageBean bannerImageBean = new BannerImageBean();
						JSONObject jImageObject = jImageArray
								.getJSONObject(j);
						bannerImageBean.setUrl(jImageObject.getString("image"));
						bannerImageBean.setLinkid(jImageObject.getString("linkid"));
						bannerImageBean.setLinktype(jImageObject.getString("linktype"));
						bannerImageBean.setName(jImageObject.getString("name"));
						addImagesUrlList.add(bannerImageBean);
					}
				}

				if (jObject.has("tablet_add_images")) {
					JSONArray jImageArray = jObject.getJSONArray("tablet_add_images");

					for (int j = 0; j < jImageArray.length(); j++) {
						BannerImageBean bannerImageBean = new BannerImageBean();
						JSONObject jImageObject = jImageArray
								.getJSONObject(j);
						bannerImageBean.setUrl(jImageObject.getString("image"));
						bannerImageBean.setLinkid(jImageObject.getString("linkid"));
						bannerImageBean.setLinktype(jImageObject.getString("linktype"));
						bannerImageBean.setName(jImageObject.getString("name"));
						addTabletImageUrlList.add(bannerImageBean);
					}
				}

				if (jObject.has("add_banner_images")) {
					JSONArray jsonImageArray = jObject.getJSONArray("add_banner_images");
					for (int i = 0; i < jsonImageArray.length(); i++) {
						JSONObject jimageobject = jsonImageArray
								.getJSONObject(i);
						BannerImageBean bannerImageBean = new BannerImageBean();
						bannerImageBean.setUrl(jimageobject.getString("image"));
						bannerImageBean.setLinkid(jimageobject.getString("linkid"));
						bannerImageBean.setLinktype(jimageobject.getString("linktype"));
						bannerImageBean.setName(jimageobject.getString("name"));
						addBannerImageUrlList.add(bannerImageBean);
					}

				}
				
				if (jObject.has("tablet_add_banner_images")) {
					JSONArray jsonImageArray = jObject.getJSONArray("tablet_add_banner_images");
					for (int i = 0; i < jsonImageArray.length(); i++) {
						JSONObject jimageobject = jsonImageArray
								.getJSONObject(i);
						BannerImageBean bannerImageBean = new BannerImageBean();
						bannerImageBean.setUrl(jimageobject.getString("image"));
						bannerImageBean.setLinkid(jimageobject.getString("linkid"));
						bannerImageBean.setLinktype(jimageobject.getString("linktype"));
						bannerImageBean.setName(jimageobject.getString("name"));
						addTabletBannerImageUrlList.add(bannerImageBean);
					}

				}

				// Callers index this array by position, so the order of elements must stay as
				// listed.
				return new Object[] { true, languageData, landingBean,
						addImagesUrlList, addTabletImageUrlList,
						addBannerImageUrlList,addTabletBannerImageUrlList };
			} else {
				return new Object[] { false, languageData, landingBean,
						addImagesUrlList, addTabletImageUrlList,
						addBannerImageUrlList,
						addTabletBannerImageUrlList , "No Data Found" };
			}

		} catch (Exception e) {
			// Network errors and JSON shape errors both end here. Both are reported to the caller
			// with the same message.
			e.printStackTrace();
			return new Object[] { false, languageData, landingBean,
					addImagesUrlList, addTabletImageUrlList,
					addBannerImageUrlList,addTabletBannerImageUrlList,
					"Sorry, Connection Failed!" };
		}

	}



	// ==========================================================================================
	// GET MENUES
	// ==========================================================================================

	public static Object[] getMenues(Context mContext) {

		MenuBean menuBean = new MenuBean();
		LanguageBean languageBean = new LanguageBean();
		LandingBean landingBean = new LandingBean();
		try {
			JSONObject jPostData = new JSONObject();
			jPostData.put("customer_id",
					OpenCartPreferenceUtils.getCustomerId(mContext));

			JSONObject jResponse = OpenCartServerCommunication.callJson(
					"http://store.example/demo15/index.php?route=app/webservices/get_cat_subcategory_list",
					jPostData);
			JSONObject jObject = jResponse.getJSONObject("response");
			// Initialised to empty strings so the counts are defined even when the response omits
			// them. They are read later only through Integer.valueOf.
			String language_count = "";
			String currency_count = "";
			if (jObject.getString("success").equals("true")) {

				
				if (jObject.has("language_data")) {
					JSONObject jLanguageObject = jObject.getJSONObject("language_data");
				
					
					languageBean.setPleaseWait(jLanguageObject.getString("please_wait"));
					languageBean.setPleaseLoginFirst(jLanguageObject.getString("please_login_first"));
					languageBean.setFeaturedProducts(jLanguageObject.getString("featured_products"));
					languageBean.setSettings(jLanguageObject.getString("settings"));
					languageBean.setPaymentAddress(jLanguageObject.getString("payment_address"));
					languageBean.setShippingAddress(jLanguageObject.getString("shipping_address"));
					languageBean.setAccountDetail(jLanguageObject.getString("account_detail"));
					languageBean.setRefundPolicy(jLanguageObject.getString("refund_policy"));
					languageBean.setPrivacyPolicy(jLanguageObject.getString("privacy_policy"));
					languageBean.setTermsConditions(jLanguageObject.getString("terms_and_conditions"));
					languageBean.setAboutUs(jLanguageObject.getString("about_us"));
					languageBean.setContactUs(jLanguageObject.getString("contact_us"));
					languageBean.setFaq(jLanguageObject.getString("faq"));	
					languageBean.setLogout(jLanguageObject.getString("logout"));
					languageBean.setLogin(jLanguageObject.getString("login"));
					languageBean.setRegisteration(jLanguageObject.getString("registration"));
					languageBean.setEditProfile(jLanguageObject.getString("edit_profile"));
					languageBean.setChangePassword(jLanguageObject.getString("change_password"));
					languageBean.setMyAccount(jLanguageObject.getString("my_account"));
					languageBean.setNotifications(jLanguageObject.getString("notifications"));
					languageBean.setDownloads(jLanguageObject.getString("downloads"));
					languageBean.setOrderHistory(jLanguageObject.getString("order_history"));
					languageBean.setWishList(jLanguageObject.getString("wish_list"));
					languageBean.setAddressBook(jLanguageObject.getString("address_book"));
					languageBean.setInsertNewAddressText(jLanguageObject.getString("insert_new_address"));
					if(jLanguageObject.has("shop_by_departments")){
						languageBean.setShop_by_departments(jLanguageObject.getString("shop_by_departments"));
					}
				}
				
				if(jObject.has("language_count")){
					language_count = jObject.getString("language_count");
					landingBean.setLanguageCount(language_count);
				}
				
				if(jObject.has("currency_count")){
					currency_count = jObject.getString("currency_count");
					landingBean.setCurrencyCount(currency_count);
				}
				
				if(jObject.has("download_enable")){
					String download_enable = jObject.getString("download_enable");
					landingBean.setDownloadEnable(download_enable);
				}
				
				// categories is required on success; if it is absent, getJSONArray throws and the
				// call returns the connection-failure result.
				JSONArray jCategoriesArray = jObject.getJSONArray("categories");
				for (int i = 0; i < jCategoriesArray.length(); i++) {
					JSONObject jCategoryObject = jCategoriesArray
							.getJSONObject(i);
					MenuBean.Category category = new MenuBean.Category();
					category.setCategoryId(jCategoryObject.getString("category_id"));
					// Category names may arrive HTML-encoded. Html.fromHtml turns entities and
					// tags into plain text before display. Sub category names below are stored as
					// received, without this step.
					String removeTags = Html.fromHtml(
							jCategoryObject.getString("name")).toString();
					category.setCategoryName(removeTags);

					if (jCategoryObject.has("sub_categories")) {

						JSONArray jSubCategoriesArray = jCategoryObject
								.getJSONArray("sub_categories");

						// "#St" is the one category id that receives the appended account,
						// language, currency, notification, logout and contact entries.
						if(jCategoryObject.getString("category_id").equals("#St")){
							// one extra pass after the last sub category appends the settings entries
							for(int j=0;j<jSubCategoriesArray.length()+1;j++){
								MenuBean.Category.SubCategory subCategoriesList = new MenuBean.Category.SubCategory();
								MenuBean.Category.SubCategory subCategoriesListac = new MenuBean.Category.SubCategory();
								// Order of the appended settings entries for a logged-in customer
								// is Account, Language, Currency, Notifications, Logout, Contact.
								// A guest gets only Contact here, because the account entry is
								// added later as a top-level category.
								if(jSubCategoriesArray.length()<=j){
									if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(mContext))){
										subCategoriesListac.setSubCategoryId("#Ac");
										if(!OpenCartUtils.isEmptyString(languageBean.getAccountDetail()))
											subCategoriesListac.setSubCategoryName(languageBean.getAccountDetail());
										else
											subCategoriesListac.setSubCategoryName("Account Details");
										category.getSubCategoriesList().add(subCategoriesListac);
										// language_count stays an empty string unless the response
										// carried it, and Integer.valueOf then throws, sending the
										// whole call to the catch block with the "Sorry,
										// Connection Failed!" result. A logged-in user therefore
										// needs both counts in the response. A count of "1" adds
										// no Language entry; "2" adds one.
										if (Integer.valueOf(language_count) > 1) {
											MenuBean.Category.SubCategory subCategoriesList4 = new MenuBean.Category.SubCategory();
											subCategoriesList4.setSubCategoryId("#Lan");
											subCategoriesList4
													.setSubCategoryName("Language");
											category.getSubCategoriesList().add(
													subCategoriesList4);

										}
										// Same rule as the language count: the Currency entry
										// appears only for more than one currency, and a missing
										// or non-numeric count fails the whole call.
										if (Integer.valueOf(currency_count) > 1) {

											MenuBean.Category.SubCategory subCategoriesList3 = new MenuBean.Category.SubCategory();
											subCategoriesList3.setSubCategoryId("#Curr");
											subCategoriesList3
													.setSubCategoryName("Currency");
											category.getSubCategoriesList().add(
													subCategoriesList3);
										}

										MenuBean.Category.SubCategory subCategoriesList4 = new MenuBean.Category.SubCategory();
										subCategoriesList4.setSubCategoryId("#Not");
										// Unlike the account, logout and contact entries, the
										// notifications label has no English fallback. It is read
										// straight from the language bean, so it depends on
										// language_data having been present.
										subCategoriesList4.setSubCategoryName(languageBean.getNotifications().toString());
										category.getSubCategoriesList().add(
												subCategoriesList4);
									}
									if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(mContext))){
										MenuBean.Category.SubCategory subCategoriesList2 = new MenuBean.Category.SubCategory();
										subCategoriesList2.setSubCategoryId("#Log");
										if(!OpenCartUtils.isEmptyString(languageBean.getLogout()))
											subCategoriesList2.setSubCategoryName(languageBean.getLogout());
										else
											subCategoriesList2.setSubCategoryName("Logout");
										category.getSubCategoriesList().add(
												subCategoriesList2);
									}
									MenuBean.Category.SubCategory subCategoriesList5 = new MenuBean.Category.SubCategory();
									subCategoriesList5.setSubCategoryId("#Ct");
									if(!OpenCartUtils.isEmptyString(languageBean.getContactUs()))
										subCategoriesList5.setSubCategoryName(languageBean.getContactUs());
									else
										subCategoriesList5
												.setSubCategoryName("Contact us");
									category.getSubCategoriesList().add(
											subCategoriesList5);
								}else{
									JSONObject jSubCategoryObject = jSubCategoriesArray
											.getJSONObject(j);
									subCategoriesList.setSubCategoryId(jSubCategoryObject
											.getString("category_id"));
									subCategoriesList.setSubCategoryName(jSubCategoryObject
											.getString("name"));
									category.getSubCategoriesList().add(
											subCategoriesList);
								}	
							}


						}else{

							// Ordinary categories copy their sub categories one to one, keeping
							// the server's order.
							for (int j = 0; j < jSubCategoriesArray.length(); j++) {
								JSONObject jSubCategoryObject = jSubCategoriesArray
										.getJSONObject(j);
								MenuBean.Category.SubCategory subCategoriesList = new MenuBean.Category.SubCategory();
								subCategoriesList.setSubCategoryId(jSubCategoryObject
										.getString("category_id"));
								subCategoriesList.setSubCategoryName(jSubCategoryObject
										.getString("name"));
								category.getSubCategoriesList().add(
										subCategoriesList);
							}
						}
					}else{

						// A settings category with no sub_categories key gets the same appended
						// entries, in the same order, as the extra pass in the branch above. Both
						// blocks must change together to keep the menus alike.
						if(jCategoryObject.getString("category_id").equals("#St")){

							MenuBean.Category.SubCategory subCategoriesList1 = new MenuBean.Category.SubCategory();
							if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(mContext))){
								subCategoriesList1.setSubCategoryId("#Ac");
								if(!OpenCartUtils.isEmptyString(languageBean.getAccountDetail()))
									subCategoriesList1.setSubCategoryName(languageBean.getAccountDetail());
								else
									subCategoriesList1.setSubCategoryName("Account Details");
								category.getSubCategoriesList().add(subCategoriesList1);
							}
							if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(mContext))){
								if (Integer.valueOf(language_count) > 1) {
									MenuBean.Category.SubCategory subCategoriesList4 = new MenuBean.Category.SubCategory();
									subCategoriesList4.setSubCategoryId("#Lan");
									subCategoriesList4
											.setSubCategoryName("Language");
									category.getSubCategoriesList().add(
											subCategoriesList4);

								}
								if (Integer.valueOf(currency_count) > 1) {

									MenuBean.Category.SubCategory subCategoriesList3 = new MenuBean.Category.SubCategory();
									subCategoriesList3.setSubCategoryId("#Curr");
									subCategoriesList3
											.setSubCategoryName("Currency");
									category.getSubCategoriesList().add(
											subCategoriesList3);
								}

								MenuBean.Category.SubCategory subCategoriesList4 = new MenuBean.Category.SubCategory();
								subCategoriesList4.setSubCategoryId("#Not");
								subCategoriesList4.setSubCategoryName(languageBean.getNotifications());
								category.getSubCategoriesList().add(
										subCategoriesList4);
							}

							if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(mContext))){
								MenuBean.Category.SubCategory subCategoriesList2 = new MenuBean.Category.SubCategory();
								subCategoriesList2.setSubCategoryId("#Log");
								if(!OpenCartUtils.isEmptyString(languageBean.getLogout()))
									subCategoriesList2.setSubCategoryName(languageBean.getLogout());
								else
									subCategoriesList2.setSubCategoryName("Logout");
								category.getSubCategoriesList().add(
										subCategoriesList2);
							}
							MenuBean.Category.SubCategory subCategoriesList5 = new MenuBean.Category.SubCategory();
							subCategoriesList5.setSubCategoryId("#Ct");
							if(!OpenCartUtils.isEmptyString(languageBean.getContactUs()))
								subCategoriesList5.setSubCategoryName(languageBean.getContactUs());
							else
								subCategoriesList5
										.setSubCategoryName("Contact us");
							category.getSubCategoriesList().add(
									subCategoriesList5);
						}

					}
					menuBean.getCategoriesList().add(category);
				}

				// Guests get a top-level "#Ac" category instead of the account entry under
				// settings. It is appended after all server categories, so it is always last in
				// the list.
				if(OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(mContext))){
					MenuBean.Category category = new MenuBean.Category();
					category.setCategoryId("#Ac");
					category.setCategoryName("Account Details");
					menuBean.getCategoriesList().add(category);
				}

				// Callers read the menu and language bean by position. Only the failure results
				// carry a fourth, message element.
				return new Object[] {true,menuBean,languageBean};
			} else {
				return new Object[] {false,menuBean,languageBean, "No Data Found" };
			}

		} catch (Exception e) {
			e.printStackTrace();
			return new Object[] {false,menuBean,languageBean, "Sorry, Connection Failed!" };
		}
	}
}
