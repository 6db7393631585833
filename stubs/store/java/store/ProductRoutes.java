// Part of the store stand-in: product routes (detail, option values, add to cart, cart count, reviews, wish list) and the shared product page.
package store;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.net.URLDecoder;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductRoutes {
	static void register(Map<String, Route> routes) {
		routes.put("product_detail", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id")), p = s.product(q.optString("product_id"));
			if (p == null) return fail(s, c, "product_not_found");
			JSONObject out = new JSONObject().put("success", "true").put("language_data", s.labels(c));
			String name = s.name(p, c), link = link(s, p), description = s.description(p, c);
			JSONObject data = s.productItem(p, c).put("stock_status", s.text(s.catalog.getJSONObject("stock_statuses").opt(p.getString("stock_status")), c))
					.put("reviews", String.valueOf(reviews(s, p).length())).put("product_code", p.getString("model")).put("discount_text", "")
					.put("brand", s.text(s.catalog.getJSONObject("manufacturers").opt(p.getString("brand")), c)).put("min_quantity", p.getString("minimum"))
					.put("description", Store.enc(description)).put("quantity", p.getString("quantity")).put("share_link", link)
					.put("website_name", s.settings.getString("store_name")).put("share_content_fb", description)
					.put("share_content_email", "<p><b>" + name + "</b></p>" + description + "<p>" + link + "</p>");
			if (!s.special(p, c).isEmpty()) {
				Duration left = Duration.between(LocalDateTime.now(), LocalDate.parse(p.optString("special_end", "9999-12-31")).plusDays(1).atStartOfDay());
				data.put("date_end", new JSONObject().put("day", String.valueOf(left.toDays())).put("hour", String.valueOf(left.toHoursPart()))
						.put("minute", String.valueOf(left.toMinutesPart())).put("second", String.valueOf(left.toSecondsPart())));
			}
			out.put("data", data);
			JSONArray similar = new JSONArray(), images = new JSONArray(), options = new JSONArray(), groups = new JSONArray(), tags = new JSONArray();
			JSONArray related = p.optJSONArray("related"), other = p.optJSONArray("images"), tagList = p.optJSONArray("tags");
			for (int i = 0; related != null && i < related.length(); i++) similar.put(s.productItem(s.product(related.getString(i)), c));
			for (int i = 0; other != null && i < other.length(); i++)
				images.put(new JSONObject().put("product_id", p.getString("product_id")).put("image", s.image(other.getString(i))).put("product_image_id", String.valueOf(i + 1)));
			JSONObject productOptions = p.optJSONObject("options");
			if (productOptions != null) for (String id : productOptions.keySet()) {
				JSONObject o = s.catalog.getJSONObject("options").getJSONObject(id);
				options.put(new JSONObject().put("option_id", id).put("option_name", s.name(o, c)).put("type", o.getString("type"))
						.put("option_required", productOptions.getJSONObject(id).getString("required")));
			}
			JSONObject attributes = p.optJSONObject("attributes"), allGroups = s.catalog.getJSONObject("attribute_groups");
			for (String g : allGroups.keySet()) {
				JSONArray list = new JSONArray();
				JSONObject names = allGroups.getJSONObject(g).getJSONObject("attributes");
				for (String a : names.keySet())
					if (attributes != null && attributes.has(a)) list.put(new JSONObject().put("attribute_id", a).put("name", s.text(names.get(a), c)).put("text", s.text(attributes.get(a), c)));
				if (list.length() > 0) groups.put(new JSONObject().put("attribute_group_id", g).put("name", s.name(allGroups.getJSONObject(g), c)).put("attribute", list));
			}
			for (int i = 0; tagList != null && i < tagList.length(); i++) tags.put(new JSONObject().put("tag", tagList.getString(i)).put("product_tag_id", String.valueOf(i + 1)));
			return out.put("similar_products", similar).put("other_images", images).put("options", options).put("attribute_group", groups).put("tags", tags);
		});
		routes.put("option_values_by_product", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id")), p = s.product(q.optString("product_id"));
			JSONObject o = p == null || p.optJSONObject("options") == null ? null : p.getJSONObject("options").optJSONObject(q.optString("option_id"));
			if (o == null) return fail(s, c, "option_not_found");
			JSONArray data = new JSONArray();
			JSONObject values = o.getJSONObject("values"), names = s.catalog.getJSONObject("options").getJSONObject(q.getString("option_id")).getJSONObject("values");
			for (String v : values.keySet())
				data.put(new JSONObject().put("option_value_id", v).put("name", s.text(names.get(v), c)).put("stock", p.getString("quantity"))
						.put("price", s.price(values.getDouble(v), c)).put("price_prefix", "+"));
			return new JSONObject().put("success", "true").put("data", data);
		});
		// Both request shapes: the detail screen's quantity and the cart rows' "1"/"-1" deltas; filter elements merge by option_id.
		routes.put("add_cart", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id")), p = s.product(q.optString("product_id"));
			if (c == null) return fail(s, c, "please_login_first");
			if (p == null) return fail(s, c, "product_not_found");
			JSONObject chosen = new JSONObject(), productOptions = p.optJSONObject("options");
			JSONArray filter = q.optJSONArray("filter");
			Map<String, Set<String>> merged = CartRoutes.key(null, filter);
			for (Map.Entry<String, Set<String>> e : merged.entrySet()) chosen.put(e.getKey(), new JSONArray(e.getValue()));
			if (productOptions != null) for (String id : productOptions.keySet())
				if (productOptions.getJSONObject(id).getString("required").equals("true") && !chosen.has(id))
					return fail(s, c, "option_required", s.name(s.catalog.getJSONObject("options").getJSONObject(id), c));
			JSONArray cart = c.getJSONArray("cart");
			int at = CartRoutes.find(c, p.getString("product_id"), merged);
			JSONObject line = at < 0 ? null : cart.getJSONObject(at);
			int delta = Integer.parseInt(q.getString("quantity")), quantity = (line == null ? 0 : line.getInt("quantity")) + delta;
			String name = s.name(p, c);
			if (quantity <= 0) {
				if (line != null) cart.remove(at);
				return message(s, c, "true", "cart_updated");
			}
			if (quantity < p.getInt("minimum")) return fail(s, c, "cart_minimum", name, p.getString("minimum"));
			if (quantity > p.getInt("quantity")) return fail(s, c, "cart_stock", name);
			if (line == null) cart.put(line = new JSONObject().put("product_id", p.getString("product_id")).put("options", chosen));
			line.put("quantity", String.valueOf(quantity));
			return delta > 0 ? message(s, c, "true", "cart_added", name) : message(s, c, "true", "cart_updated");
		});
		routes.put("total_cart_item", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id"));
			return c == null ? fail(s, c, "please_login_first") : new JSONObject().put("success", "true").put("total_item", cartCount(c));
		});
		routes.put("read_review", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id")), p = s.product(q.optString("product_id"));
			JSONArray list = p == null ? new JSONArray() : reviews(s, p), out = new JSONArray();
			for (int i = 0; i < list.length(); i++) {
				JSONObject r = list.getJSONObject(i);
				out.put(new JSONObject().put("review_id", r.getString("review_id")).put("user_name", r.getString("author")).put("comment", Store.enc(Store.enc(r.getString("text"))))
						.put("date_added", r.getString("date_added")).put("ratings", r.getString("rating")));
			}
			JSONObject reply = out.length() == 0 ? fail(s, c, "no_reviews") : new JSONObject().put("success", "true").put("reviews", out);
			return reply.put("language_data", s.labels(c));
		});
		routes.put("write_review", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id")), p = s.product(q.optString("product_id"));
			String author = c == null ? q.optString("name").trim() : (c.getString("firstname") + " " + c.getString("lastname")).trim();
			if (p == null) return fail(s, c, "product_not_found");
			reviews(s, p).put(new JSONObject().put("review_id", s.newId()).put("customer_id", c == null ? "" : c.getString("customer_id"))
					.put("author", author).put("text", URLDecoder.decode(q.getString("comment"), UTF_8))
					.put("rating", q.optString("ratings", "0")).put("date_added", LocalDate.now().toString()));
			return message(s, c, "true", "review_added");
		});
		routes.put("post_review_language_data", (s, q) -> new JSONObject().put("success", "true").put("language_data", s.labels(s.customer(q.optString("customer_id")))));
		routes.put("add_wishlist", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id")), p = s.product(q.optString("product_id"));
			if (c == null) return fail(s, c, "please_login_first");
			if (p == null) return fail(s, c, "product_not_found");
			JSONArray wishlist = c.getJSONArray("wishlist");
			if (indexOf(wishlist, p.getString("product_id")) < 0) wishlist.put(p.getString("product_id"));
			return message(s, c, "true", "wishlist_added", s.name(p, c));
		});
		routes.put("product/product", (s, q) -> {
			JSONObject p = s.product(q.optString("product_id"));
			return new JSONObject().put("html", p == null ? "" : "<h1>" + s.name(p, null) + "</h1>" + s.description(p, null) + "<img src=\"" + s.image(p.getString("image")) + "\">");
		});
	}

	/** The number of items in the customer's cart: the sum of its lines' quantities. */
	public static String cartCount(JSONObject c) throws JSONException {
		int count = 0;
		for (int i = 0; i < c.getJSONArray("cart").length(); i++) count += c.getJSONArray("cart").getJSONObject(i).getInt("quantity");
		return String.valueOf(count);
	}

	private static String link(Store s, JSONObject p) throws JSONException {
		return s.base + "index.php?route=product/product&product_id=" + p.getString("product_id");
	}

	private static JSONArray reviews(Store s, JSONObject p) throws JSONException {
		JSONObject all = s.catalog.getJSONObject("reviews");
		if (!all.has(p.getString("product_id"))) all.put(p.getString("product_id"), new JSONArray());
		return all.getJSONArray(p.getString("product_id"));
	}

	private static int indexOf(JSONArray a, Object o) throws JSONException {
		for (int i = 0; i < a.length(); i++) if (a.get(i).equals(o)) return i;
		return -1;
	}

	private static JSONObject message(Store s, JSONObject c, String success, String label, Object... args) throws JSONException {
		return new JSONObject().put("success", success).put("message", String.format(s.labels(c).getString(label), args));
	}

	private static JSONObject fail(Store s, JSONObject c, String label, Object... args) throws JSONException {
		return message(s, c, "false", label, args);
	}
}
