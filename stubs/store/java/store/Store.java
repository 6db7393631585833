// Part of the store stand-in: the in-memory store (settings, catalogue, customers, labels) loaded from the data folder, with helpers for routes.
package store;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * store.json: settings (flat, strings), languages [{language_id, code, name}], currencies [{code, symbol, rate}],
 * countries {id: {name, zones {id: name}}}. catalog.json: objects keyed by id (categories, products, options,
 * filter_groups, attribute_groups, manufacturers, stock_statuses, downloads, pages, reviews by product id) plus
 * banners and notifications lists; a translated text is {code: text} or one plain string (see text()).
 * customers.json: customers keyed by customer_id in memory; cart lines are {product_id, quantity, options {option_id: [value ids]}}.
 * labels/CODE/AREA.json: merged per language into labels.get(CODE).
 */
public class Store {
	public final File data;
	public final String base;
	public final JSONObject settings, countries, catalog;
	public final JSONArray languages, currencies;
	public final Map<String, JSONObject> labels = new HashMap<>(), customers = new LinkedHashMap<>();
	private int lastId = 1000;

	Store(File data, String base) throws IOException, JSONException {
		this.data = data;
		this.base = base;
		JSONObject store = new JSONObject(read("store.json"));
		settings = store.getJSONObject("settings");
		languages = store.getJSONArray("languages");
		currencies = store.getJSONArray("currencies");
		countries = store.getJSONObject("countries");
		catalog = new JSONObject(read("catalog.json"));
		for (String id : catalog.getJSONObject("products").keySet()) {
			JSONObject p = catalog.getJSONObject("products").getJSONObject(id).put("product_id", id);
			if (!p.has("image")) p.put("image", "p" + id + ".png");
		}
		for (String id : catalog.getJSONObject("categories").keySet()) {
			JSONObject c = catalog.getJSONObject("categories").getJSONObject(id).put("category_id", id);
			if (!c.has("image")) c.put("image", "c" + id + ".png");
		}
		JSONArray seed = new JSONArray(read("customers.json"));
		for (int i = 0; i < seed.length(); i++) add(seed.getJSONObject(i));
		for (int i = 0; i < languages.length(); i++) {
			String code = languages.getJSONObject(i).getString("code");
			JSONObject merged = new JSONObject();
			File[] files = new File(data, "labels/" + code).listFiles();
			Arrays.sort(files);
			for (File f : files) {
				JSONObject area = new JSONObject(new String(Files.readAllBytes(f.toPath()), UTF_8));
				for (String k : area.keySet()) {
					if (merged.has(k) && !merged.getString(k).equals(area.getString(k)))
						System.err.println("store labels: " + code + " key " + k + " has two texts; " + f.getName() + " wins");
					merged.put(k, area.getString(k));
				}
			}
			labels.put(code, merged);
		}
		for (String code : labels.keySet())
			for (String k : labels.get(settings.getString("language")).keySet())
				if (!labels.get(code).has(k)) System.err.println("store labels: " + code + " lacks " + k);
	}

	private String read(String name) throws IOException {
		return new String(Files.readAllBytes(new File(data, name).toPath()), UTF_8);
	}

	public synchronized String newId() {
		return String.valueOf(++lastId);
	}

	public boolean maintenance() {
		return settings.optString("maintenance").equals("1");
	}

	// Customers

	/** The customer with this id, or null (guests send ""). */
	public JSONObject customer(String id) {
		return id == null ? null : customers.get(id);
	}

	public JSONObject customerByEmail(String email) {
		for (JSONObject c : customers.values())
			if (c.optString("email").equalsIgnoreCase(email.trim())) return c;
		return null;
	}

	/** A new customer with a new id, default language and currency, and empty lists. */
	public JSONObject newCustomer(String email) throws JSONException {
		return add(new JSONObject().put("customer_id", newId()).put("email", email));
	}

	private JSONObject add(JSONObject c) throws JSONException {
		for (String k : "password firstname lastname telephone image fb_id google_id device_id address_id shipping_id".split(" "))
			if (!c.has(k)) c.put(k, "");
		if (!c.has("newsletter")) c.put("newsletter", "0");
		if (!c.has("language_id")) c.put("language_id", language(null).getString("language_id"));
		if (!c.has("currency")) c.put("currency", settings.getString("currency"));
		for (String k : "cart wishlist addresses orders downloads notifications".split(" "))
			if (!c.has(k)) c.put(k, new JSONArray());
		customers.put(c.getString("customer_id"), c);
		return c;
	}

	// Language and currency of a customer (null = guest: the store defaults)

	public JSONObject language(JSONObject c) throws JSONException {
		JSONObject found = null;
		for (int i = 0; i < languages.length(); i++) {
			JSONObject l = languages.getJSONObject(i);
			if (c != null && l.getString("language_id").equals(c.optString("language_id"))) return l;
			if (l.getString("code").equals(settings.getString("language"))) found = l;
		}
		return found;
	}

	/** The whole merged label map of the customer's language: what a route sends as language_data. */
	public JSONObject labels(JSONObject c) throws JSONException {
		return labels.get(language(c).getString("code"));
	}

	/** Picks the customer's language from a translated text {code: text}; a plain string is returned as is. */
	public String text(Object value, JSONObject c) throws JSONException {
		if (!(value instanceof JSONObject)) return value == null ? "" : value.toString();
		JSONObject t = (JSONObject) value;
		return t.optString(language(c).getString("code"), t.optString(settings.getString("language")));
	}

	public JSONObject currency(JSONObject c) throws JSONException {
		JSONObject found = null;
		for (int i = 0; i < currencies.length(); i++) {
			JSONObject cur = currencies.getJSONObject(i);
			if (c != null && cur.getString("code").equals(c.optString("currency"))) return cur;
			if (cur.getString("code").equals(settings.getString("currency"))) found = cur;
		}
		return found;
	}

	/** An amount in the default currency, converted to the customer's, as "1234.50". */
	public String price(double amount, JSONObject c) throws JSONException {
		return String.format(Locale.US, "%.2f", amount * currency(c).getDouble("rate"));
	}

	public String symbol(JSONObject c) throws JSONException {
		return currency(c).getString("symbol");
	}

	// Catalogue

	public JSONObject product(String id) {
		return catalog.optJSONObject("products").optJSONObject(id);
	}

	public JSONObject category(String id) {
		return catalog.optJSONObject("categories").optJSONObject(id);
	}

	public String name(JSONObject item, JSONObject c) throws JSONException {
		return text(item.opt("name"), c);
	}

	public String description(JSONObject product, JSONObject c) throws JSONException {
		return text(product.opt("description"), c);
	}

	/** The product's special price converted for the customer, or "" when it has none or it has ended. */
	public String special(JSONObject p, JSONObject c) throws JSONException {
		boolean on = p.has("special") && !LocalDate.now().isAfter(LocalDate.parse(p.optString("special_end", "9999-12-31")));
		return on ? price(p.getDouble("special"), c) : "";
	}

	public boolean inCart(JSONObject p, JSONObject c) throws JSONException {
		JSONArray cart = c == null ? new JSONArray() : c.getJSONArray("cart");
		for (int i = 0; i < cart.length(); i++)
			if (cart.getJSONObject(i).getString("product_id").equals(p.getString("product_id"))) return true;
		return false;
	}

	/** A product as the lists show it (landing, category, filter, search, tags, similar, wish list). */
	public JSONObject productItem(JSONObject p, JSONObject c) throws JSONException {
		return new JSONObject().put("product_id", p.getString("product_id")).put("image", image(p.getString("image")))
				.put("name", enc(name(p, c))).put("model", p.getString("model")).put("price", price(p.getDouble("price"), c))
				.put("special", special(p, c)).put("currency", symbol(c)).put("rating", p.getString("rating"))
				.put("in_cart", String.valueOf(inCart(p, c)));
	}

	public JSONObject country(String id) {
		return countries.optJSONObject(id);
	}

	public String zoneName(String countryId, String zoneId) {
		JSONObject country = country(countryId);
		return country == null ? "" : country.optJSONObject("zones").optString(zoneId);
	}

	/** The absolute URL of an image of data/images, or "" for none. */
	public String image(String name) {
		return name == null || name.isEmpty() ? "" : base + "image/" + name;
	}

	/** Percent-encodes a text the app URL-decodes (product names, descriptions, pages): spaces as %20. */
	public static String enc(String s) {
		return URLEncoder.encode(s, UTF_8).replace("+", "%20");
	}
}
