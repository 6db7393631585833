// Part of the store stand-in: account routes (profile and picture, password, address removal, wish list, notifications, language, currency, logout).
package store;

import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileRoutes {
	static void register(Map<String, Route> routes) {
		routes.put("view_profile", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id"));
			JSONObject out = new JSONObject().put("language_data", s.labels(c));
			if (c == null) return out.put("success", "false");
			JSONArray all = new JSONArray(), defaults = new JSONArray(), addresses = c.getJSONArray("addresses");
			for (int i = 0; i < addresses.length(); i++) {
				JSONObject a = address(s, c, addresses.getJSONObject(i));
				all.put(a);
				if (a.getString("set_default").equals("1")) defaults.put(a);
			}
			JSONObject data = new JSONObject().put("default_address", defaults).put("all_address", all.length() == 0 ? all : new JSONArray().put(all));
			for (String k : "customer_id firstname lastname telephone email newsletter".split(" ")) data.put(k, c.getString(k));
			String image = c.getString("image");
			data.put("image", image.isEmpty() ? "false" : image.startsWith("http") ? image : s.image(image));
			return out.put("success", "true").put("data", data);
		});
		routes.put("update_profile", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id"));
			if (c == null) return new JSONObject().put("success", "false").put("message", s.labels(null).getString("no_such_customer"));
			for (String k : "firstname lastname telephone newsletter".split(" ")) c.put(k, q.optString(k).trim());
			JSONObject out = new JSONObject().put("success", "true").put("message", s.labels(c).getString("profile_updated"));
			// an uploaded picture arrives as the stand-in's URL for the saved file
			if (q.optString("image").startsWith(s.base)) out.put("image", c.put("image", q.getString("image")).getString("image"));
			return out;
		});
		routes.put("change_password_language_data", (s, q) -> new JSONObject().put("success", "true")
				.put("language_data", s.labels(s.customer(q.optString("customer_id")))));
		routes.put("change_password", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id"));
			if (c == null || !c.getString("password").equals(q.optString("current_pass")))
				return new JSONObject().put("success", "false").put("message", s.labels(c).getString("wrong_current_password"));
			c.put("password", q.optString("new_pass"));
			return new JSONObject().put("success", "true").put("message", s.labels(c).getString("password_changed"));
		});
		routes.put("remove_address", (s, q) -> {
			String id = q.optString("address_id");
			for (JSONObject c : s.customers.values()) {
				JSONArray addresses = c.getJSONArray("addresses");
				for (int i = 0; i < addresses.length(); i++) {
					if (!addresses.getJSONObject(i).getString("address_id").equals(id)) continue;
					if (id.equals(c.getString("address_id")))
						return new JSONObject().put("success", "false").put("message", s.labels(c).getString("cannot_delete_default_address"));
					addresses.remove(i);
					if (id.equals(c.getString("shipping_id"))) c.put("shipping_id", c.getString("address_id"));
					return new JSONObject().put("success", "true").put("message", s.labels(c).getString("address_deleted"));
				}
			}
			return new JSONObject().put("success", "false").put("message", s.labels(null).getString("no_such_address"));
		});
		routes.put("wishlist_item", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id"));
			JSONObject out = new JSONObject().put("language_data", s.labels(c));
			if (c == null) return out.put("success", "false");
			JSONArray products = new JSONArray(), list = c.getJSONArray("wishlist");
			for (int i = 0; i < list.length(); i++) {
				JSONObject p = s.product(list.getString(i));
				products.put(s.productItem(p, c).put("quantity", s.text(s.catalog.getJSONObject("stock_statuses").get(p.getString("stock_status")), c)));
			}
			return out.put("success", "true").put("products", products);
		});
		routes.put("remove_wishlist", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id"));
			JSONArray list = c == null ? new JSONArray() : c.getJSONArray("wishlist");
			for (int i = 0; i < list.length(); i++)
				if (list.getString(i).equals(q.optString("product_id"))) {
					list.remove(i);
					return new JSONObject().put("success", "true").put("message", s.labels(c).getString("product_remove_from_wish_list"));
				}
			return new JSONObject().put("success", "false");
		});
		routes.put("GetNotificationList", (s, q) -> {
			// guests ("") get the store's notifications; an unknown customer gets none
			String id = q.optString("customer_id");
			JSONObject c = s.customer(id);
			JSONObject out = new JSONObject().put("language_data", s.labels(c));
			if (c == null && !id.isEmpty()) return out.put("success", "false");
			JSONArray list = new JSONArray(), from = new JSONArray(s.catalog.getJSONArray("notifications").toString());
			JSONArray own = c == null ? new JSONArray() : c.getJSONArray("notifications");
			for (int i = 0; i < own.length(); i++) from.put(own.get(i));
			for (int i = 0; i < from.length(); i++) {
				JSONObject n = from.getJSONObject(i), item = new JSONObject().put("notification_id", n.getString("notification_id"))
						.put("date", n.getString("date_added")).put("notification", s.text(n.get("text"), c))
						.put("notification_image", s.image(n.optString("image"))).put("type", n.getString("type")).put("linkid", n.getString("link"));
				if (n.getString("type").equals("product")) item.put("product_name", Store.enc(s.name(s.product(n.getString("link")), c)));
				if (n.getString("type").equals("category")) item.put("category_name", s.name(s.category(n.getString("link")), c));
				list.put(item);
			}
			return out.put("success", "true").put("notifications", list);
		});
		routes.put("GetLanguageList", (s, q) -> {
			JSONArray list = new JSONArray();
			for (int i = 0; i < s.languages.length(); i++)
				list.put(new JSONObject().put("language_id", s.languages.getJSONObject(i).getString("language_id")).put("name", s.languages.getJSONObject(i).getString("name")));
			return new JSONObject().put("message", s.labels(null).getString("language")).put("success", "true").put("language", list);
		});
		routes.put("SetLanguage", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id"));
			for (int i = 0; i < s.languages.length(); i++)
				if (c != null && s.languages.getJSONObject(i).getString("language_id").equals(q.optString("language_id")))
					return new JSONObject().put("language_data", s.labels(c.put("language_id", q.getString("language_id")))).put("success", "true");
			return new JSONObject().put("success", "false");
		});
		routes.put("GetCurrencyList", (s, q) -> {
			JSONArray list = new JSONArray();
			for (int i = 0; i < s.currencies.length(); i++)
				list.put(new JSONObject().put("code", s.currencies.getJSONObject(i).getString("code")).put("symbol", s.currencies.getJSONObject(i).getString("symbol")));
			return new JSONObject().put("message", s.labels(null).getString("currency")).put("success", "true").put("currency", list);
		});
		routes.put("SetCurrency", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id"));
			for (int i = 0; i < s.currencies.length(); i++)
				if (c != null && s.currencies.getJSONObject(i).getString("code").equals(q.optString("code"))) {
					c.put("currency", q.getString("code"));
					return new JSONObject().put("success", "true");
				}
			return new JSONObject().put("success", "false");
		});
		routes.put("logout", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id"));
			if (c == null) return new JSONObject().put("success", "false").put("message", s.labels(null).getString("no_such_customer"));
			c.put("device_id", "");
			return new JSONObject().put("success", "true").put("message", s.labels(c).getString("logged_out"));
		});
	}

	/** An address-book entry as view_profile sends it (both of its parsers' keys). */
	private static JSONObject address(Store s, JSONObject c, JSONObject a) throws Exception {
		JSONObject out = new JSONObject().put("customer_id", c.getString("customer_id"));
		for (String k : "address_id firstname lastname company address_1 address_2 city postcode country_id zone_id".split(" ")) out.put(k, a.optString(k));
		JSONObject country = s.country(a.optString("country_id"));
		return out.put("set_default", a.optString("address_id").equals(c.getString("address_id")) ? "1" : "0")
				.put("country_name", country == null ? "" : country.getString("name")).put("zone_name", s.zoneName(a.optString("country_id"), a.optString("zone_id")));
	}
}
