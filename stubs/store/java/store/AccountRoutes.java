// Part of the store stand-in: sign-in routes (e-mail, Facebook, Google+, forgot password, registration) and the customer's addresses and zones.
package store;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.net.URLDecoder;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountRoutes {
	private static final String[] FIELDS = "firstname lastname company address_1 address_2 city postcode country_id zone_id".split(" ");

	static void register(Map<String, Route> routes) {
		routes.put("login", (s, q) -> {
			JSONObject c = s.customerByEmail(q.optString("email"));
			if (c == null || c.getString("password").isEmpty() || !c.getString("password").equals(q.optString("password")))
				return fail(s, null, "login_failed");
			return signedIn(s, c, q);
		});
		routes.put("facebook_login", (s, q) -> social(s, q, "fb_id"));
		routes.put("google_login", (s, q) -> social(s, q, "google_id"));
		routes.put("forgot_password", (s, q) -> {
			JSONObject c = s.customerByEmail(q.optString("email"));
			if (c == null) return fail(s, null, "email_not_found");
			c.put("password", UUID.randomUUID().toString().substring(0, 10));
			return new JSONObject().put("success", "true").put("message", s.labels(c).getString("new_password_sent"));
		});
		routes.put("register_language_data", (s, q) -> new JSONObject().put("success", "true")
				.put("language_data", s.labels(s.customer(q.optString("customer_id")))));
		routes.put("register", (s, q) -> {
			String email = q.optString("email").trim();
			if (email.isEmpty() || q.optString("password").length() < 6) return fail(s, null, "register_failed");
			if (s.customerByEmail(email) != null) return fail(s, null, "email_taken");
			JSONObject c = s.newCustomer(email);
			for (String k : "firstname lastname password telephone google_id fb_id".split(" ")) c.put(k, q.optString(k));
			c.put("newsletter", q.optString("newsletter").equals("1") ? "1" : "0");
			if (q.optString("image").startsWith(s.base)) c.put("image", q.getString("image"));
			return new JSONObject().put("success", "true").put("message", s.labels(c).getString("account_created"));
		});
		routes.put("viewDefaultAddress", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id")), a = c == null ? null : address(c, c.getString("address_id"));
			JSONObject data = new JSONObject().put("customer_id", c == null ? "" : c.getString("customer_id")).put("tax_id", "");
			for (String k : FIELDS) data.put(k, a == null ? "" : a.getString(k));
			data.put("address_id", a == null ? "" : a.getString("address_id"))
					.put("zone_name", a == null ? "" : s.zoneName(a.getString("country_id"), a.getString("zone_id")));
			JSONArray countries = new JSONArray();
			for (String id : s.countries.keySet())
				countries.put(new JSONObject().put("country_id", id).put("name", s.country(id).getString("name")));
			return new JSONObject().put("success", "true").put("data", data).put("countries", countries)
					.put("zones", zones(s, a == null ? s.settings.getString("country_id") : a.getString("country_id")))
					.put("language_data", s.labels(c));
		});
		routes.put("getZoneByCountryId", (s, q) -> s.country(q.optString("country_id")) == null ? fail(s, null, "no_zones")
				: new JSONObject().put("success", "true").put("zones", zones(s, q.getString("country_id"))));
		routes.put("updateAddress", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id"));
			if (c != null && !q.has("firstname")) {
				// Free-text payment and shipping addresses, sent URL-encoded by the app
				for (String k : "payment_address shipping_address".split(" "))
					if (q.has(k)) c.put(k + "_text", URLDecoder.decode(q.getString(k), UTF_8));
				return saved(s, c);
			}
			JSONObject a = save(s, c, q);
			if (a == null) return fail(s, c, "address_failed");
			if (q.optString("set_default").equals("1")) c.put("address_id", a.getString("address_id"));
			if (q.optString("address_id").isEmpty() && q.optString("shipping_address").equals("1")) c.put("shipping_id", a.getString("address_id"));
			return saved(s, c);
		});
		routes.put("updateShippingAddress", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id")), a = save(s, c, q);
			if (a == null) return fail(s, c, "address_failed");
			// "1"/"0" come from a new address-book entry; "" from the separate shipping address after the first address
			String set = q.optString("set_default");
			if (!set.equals("0")) c.put(set.equals("1") ? "address_id" : "shipping_id", a.getString("address_id"));
			return saved(s, c);
		});
	}

	private static JSONObject fail(Store s, JSONObject c, String label) throws Exception {
		return new JSONObject().put("success", "false").put("message", s.labels(c).getString(label));
	}

	private static JSONObject saved(Store s, JSONObject c) throws Exception {
		return new JSONObject().put("success", "true").put("message", s.labels(c).getString("address_saved"));
	}

	/** Finds the customer by the service's id, else by e-mail, else creates it; then answers as login does. */
	private static JSONObject social(Store s, JSONObject q, String idKey) throws Exception {
		String id = q.optString(idKey), email = q.optString("email");
		JSONObject c = null;
		for (JSONObject x : s.customers.values())
			if (!id.isEmpty() && id.equals(x.getString(idKey))) c = x;
		if (c == null && !email.isEmpty()) c = s.customerByEmail(email);
		if (c == null && !email.isEmpty() && !id.isEmpty())
			c = s.newCustomer(email).put("firstname", q.optString("firstname")).put("lastname", q.optString("lastname"));
		if (c == null) return fail(s, null, "login_failed");
		if (c.getString("image").isEmpty() && q.optString("image").startsWith(s.base)) c.put("image", q.getString("image"));
		if (!id.isEmpty()) c.put(idKey, id);
		return signedIn(s, c, q);
	}

	private static JSONObject signedIn(Store s, JSONObject c, JSONObject q) throws Exception {
		c.put("device_id", q.optString("device_id"));
		JSONObject ship = address(c, c.getString("shipping_id"));
		if (ship == null) ship = address(c, c.getString("address_id"));
		return new JSONObject().put("success", "true").put("customer_id", c.getString("customer_id"))
				.put("shipping_address", ship == null ? c.optString("shipping_address_text") : format(s, ship, ", "))
				.put("total_item", ProductRoutes.cartCount(c)).put("name", s.language(c).getString("name"))
				.put("language_id", s.language(c).getString("language_id")).put("code", s.currency(c).getString("code"))
				.put("image", c.getString("image").isEmpty() ? "false" : c.getString("image"))
				.put("firstname", c.getString("firstname")).put("lastname", c.getString("lastname")).put("language_data", s.labels(c));
	}

	static JSONObject address(JSONObject c, String id) throws JSONException {
		JSONArray all = c.getJSONArray("addresses");
		for (int i = 0; i < all.length(); i++)
			if (all.getJSONObject(i).getString("address_id").equals(id)) return all.getJSONObject(i);
		return null;
	}

	/** Updates the address named by address_id, or adds a new one; null when the customer, address or country is unknown. */
	private static JSONObject save(Store s, JSONObject c, JSONObject q) throws Exception {
		if (c == null || s.country(q.optString("country_id")) == null) return null;
		JSONObject a = address(c, q.optString("address_id"));
		if (a == null && !q.optString("address_id").isEmpty()) return null;
		if (a == null) c.getJSONArray("addresses").put(a = new JSONObject().put("address_id", s.newId()));
		for (String k : FIELDS) a.put(k, q.optString(k).trim());
		if (c.getString("address_id").isEmpty()) c.put("address_id", a.getString("address_id"));
		return a;
	}

	/** An address as one text, its lines joined by the separator. */
	static String format(Store s, JSONObject a, String separator) throws JSONException {
		return a.getString("firstname") + " " + a.getString("lastname") + separator + a.getString("address_1") + separator + a.getString("city") + " "
				+ a.getString("postcode") + separator + s.zoneName(a.getString("country_id"), a.getString("zone_id")) + separator
				+ s.country(a.getString("country_id")).getString("name");
	}

	private static JSONArray zones(Store s, String countryId) throws Exception {
		JSONArray out = new JSONArray();
		JSONObject zones = s.country(countryId).getJSONObject("zones");
		for (String id : zones.keySet()) out.put(new JSONObject().put("zone_id", id).put("name", zones.getString(id)));
		return out;
	}
}
