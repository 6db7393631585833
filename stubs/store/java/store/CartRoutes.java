// Part of the store stand-in: cart lines, checkout (the app's call, the web checkout page and its success address), orders and downloads.
package store;

import java.io.File;
import java.time.LocalDate;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An order (customer "orders") is {order_id, date_added, status, currency, products [{product_id, quantity, price, total}],
 * sub_total, shipping, total (in its currency), payment_address, shipping_address (HTML), shipping_method, payment_method};
 * a bought file (customer "downloads") is {download_id, order_id, date_added, remaining, token}. A started checkout is
 * the customer's "checkout" token, which the success address and checkout_complete turn into an order.
 */
public class CartRoutes {
	static final int DOWNLOADS = 3;
	static final double FREE_SHIPPING = 100, FLAT_SHIPPING = 5;

	static void register(Map<String, Route> routes) {
		routes.put("cart_item", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id")), l = s.labels(c);
			JSONArray cart = lines(c), products = new JSONArray();
			int count = 0;
			String warning = "";
			for (int i = 0; i < cart.length(); i++) {
				JSONObject line = cart.getJSONObject(i), p = s.product(line.getString("product_id"));
				int qty = line.getInt("quantity"), stock = p.getInt("quantity");
				JSONArray filter = new JSONArray();
				for (Map.Entry<String, Set<String>> o : key(line.optJSONObject("options"), null).entrySet()) {
					JSONObject option = s.catalog.getJSONObject("options").getJSONObject(o.getKey());
					for (String v : o.getValue())
						filter.put(new JSONObject().put("option_value_id", v).put("option_value", s.text(option.getJSONObject("values").opt(v), c))
								.put("option_id", o.getKey()).put("option", s.name(option, c)));
				}
				if (qty > stock) warning = l.getString("cart_out_of_stock");
				count += qty;
				products.put(new JSONObject().put("product_id", p.getString("product_id")).put("image", s.image(p.getString("image")))
						.put("name", Store.enc(s.name(p, c))).put("price", s.price(unit(s, p, line), c)).put("currency", s.symbol(c))
						.put("selected_quantity", String.valueOf(qty)).put("remaing_quantity", String.valueOf(Math.max(0, stock - qty)))
						.put("min_quantity", p.getString("minimum")).put("stock", String.valueOf(qty <= stock)).put("rating", p.getString("rating"))
						.put("message", qty <= stock ? "" : s.text(s.catalog.getJSONObject("stock_statuses").opt(p.getString("stock_status")), c))
						.put("filter", filter));
			}
			// an empty cart must answer "false": the app reads the first product of a successful answer
			JSONObject out = new JSONObject().put("language_data", l).put("success", String.valueOf(count > 0));
			return count == 0 ? out : out.put("error_warning", warning).put("total_cart_items", String.valueOf(count)).put("products", products);
		});
		routes.put("remove_cart_item", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id"));
			int i = find(c, q.optString("product_id"), key(null, q.optJSONArray("filter")));
			if (i < 0) return new JSONObject().put("success", "false");
			lines(c).remove(i);
			return new JSONObject().put("success", "true").put("message", s.labels(c).getString("cart_removed") + " " + s.name(s.product(q.getString("product_id")), c));
		});
		routes.put("checkout", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id")), l = s.labels(c);
			JSONArray cart = lines(c), sent = q.optJSONArray("products");
			// the quantities the app shows, line by line in the cart's order (it sends no options)
			for (int i = 0; sent != null && i < sent.length() && i < cart.length(); i++)
				if (sent.getJSONObject(i).optString("product_id").equals(cart.getJSONObject(i).getString("product_id")))
					cart.getJSONObject(i).put("quantity", sent.getJSONObject(i).getString("quantity"));
			String error = cart.length() == 0 ? l.getString("cart_is_empty") : null;
			for (int i = 0; i < cart.length(); i++) {
				JSONObject p = s.product(cart.getJSONObject(i).getString("product_id"));
				int qty = cart.getJSONObject(i).getInt("quantity");
				if (qty > p.getInt("quantity") || qty < p.getInt("minimum")) error = l.getString("cart_out_of_stock");
			}
			if (error != null) return new JSONObject().put("message", error).put("success", "false");
			c.put("checkout", UUID.randomUUID().toString());
			return new JSONObject().put("message", l.getString("checkout_title")).put("success", "true")
					.put("redirect_url", s.base + "index.php?route=checkout/checkout");
		});
		// The payment page: the app's WebView posts {"customer_id": ...} to it.
		routes.put("checkout/checkout", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id")), l = s.labels(c);
			if (c == null || !c.has("checkout") || lines(c).length() == 0) return html(l.getString("checkout_none"));
			JSONObject o = order(s, c);
			String cur = s.symbol(c);
			StringBuilder h = new StringBuilder("<h3>" + l.getString("checkout_title") + "</h3><table>");
			for (int i = 0; i < o.getJSONArray("products").length(); i++) {
				JSONObject op = o.getJSONArray("products").getJSONObject(i);
				h.append("<tr><td>" + s.name(s.product(op.getString("product_id")), c) + " x " + op.getString("quantity") + "</td><td>" + cur + op.getString("total") + "</td></tr>");
			}
			h.append("<tr><td>" + l.getString("sub_total") + "</td><td>" + cur + o.getString("sub_total") + "</td></tr><tr><td>" + l.getString(o.getString("shipping_method"))
					+ "</td><td>" + cur + o.getString("shipping") + "</td></tr><tr><th>" + l.getString("total") + "</th><th>" + cur + o.getString("total") + "</th></tr></table><p><b>"
					+ l.getString("shipping_address") + "</b><br/>" + o.getString("shipping_address") + "</p><p><b>" + l.getString("payment_method") + "</b><br/>"
					+ l.getString(o.getString("payment_method")) + "</p><p><a id=\"confirm\" href=\"" + s.base + "index.php?route=checkout/success&token="
					+ c.getString("checkout") + "\">" + l.getString("confirm_order") + "</a></p>");
			return html(h.toString());
		});
		routes.put("checkout/success", (s, q) -> {
			for (JSONObject c : s.customers.values())
				if (c.has("checkout") && c.getString("checkout").equals(q.optString("token"))) {
					place(s, c);
					return html(s.labels(c).getString("order_placed"));
				}
			return html(s.labels(null).getString("checkout_none"));
		});
		routes.put("checkout_complete", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id")), l = s.labels(c);
			// the web page may not have reached its success address yet
			if (c != null && c.has("checkout")) place(s, c);
			boolean done = c != null && c.getJSONArray("orders").length() > 0 && lines(c).length() == 0;
			return new JSONObject().put("message", l.getString(done ? "order_placed" : "checkout_none")).put("success", String.valueOf(done));
		});
		routes.put("order_list", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id")), l = s.labels(c);
			JSONArray orders = c == null ? new JSONArray() : c.getJSONArray("orders"), data = new JSONArray();
			for (int i = orders.length() - 1; i >= 0; i--) {
				JSONObject o = orders.getJSONObject(i);
				int n = 0;
				for (int j = 0; j < o.getJSONArray("products").length(); j++) n += o.getJSONArray("products").getJSONObject(j).getInt("quantity");
				data.put(new JSONObject().put("order_id", o.getString("order_id")).put("name", c.getString("firstname") + " " + c.getString("lastname"))
						.put("status", l.getString(o.getString("status"))).put("date_added", o.getString("date_added")).put("products", String.valueOf(n))
						.put("total", o.getString("total")).put("currency", s.symbol(o)));
			}
			return new JSONObject().put("language_data", l).put("success", "true").put("data", data);
		});
		routes.put("order_detail", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id")), l = s.labels(c), o = null;
			JSONArray orders = c == null ? new JSONArray() : c.getJSONArray("orders"), products = new JSONArray();
			for (int i = 0; i < orders.length(); i++)
				if (orders.getJSONObject(i).getString("order_id").equals(q.optString("order_id"))) o = orders.getJSONObject(i);
			if (o == null) return new JSONObject().put("language_data", l).put("success", "false");
			for (int i = 0; i < o.getJSONArray("products").length(); i++) {
				JSONObject op = o.getJSONArray("products").getJSONObject(i), p = s.product(op.getString("product_id"));
				products.put(new JSONObject().put("name", s.name(p, c)).put("model", p.getString("model")).put("quantity", op.getString("quantity"))
						.put("price", op.getString("price")).put("total", op.getString("total")));
			}
			JSONObject data = new JSONObject();
			for (String k : "order_id date_added payment_address shipping_address sub_total shipping total".split(" ")) data.put(k, o.getString(k));
			return new JSONObject().put("language_data", l).put("success", "true").put("data", data.put("currency", s.symbol(o)).put("products", products)
					.put("payment_method", l.getString(o.getString("payment_method"))).put("shipping_method", l.getString(o.getString("shipping_method")))
					.put("histories", new JSONArray().put(new JSONObject().put("status", l.getString(o.getString("status"))).put("date_added", o.getString("date_added")))));
		});
		routes.put("download_list", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id")), l = s.labels(c);
			JSONArray bought = c == null ? new JSONArray() : c.getJSONArray("downloads"), data = new JSONArray();
			for (int i = bought.length() - 1; i >= 0; i--) {
				JSONObject b = bought.getJSONObject(i), d = s.catalog.getJSONObject("downloads").getJSONObject(b.getString("download_id"));
				File f = new File(s.data, d.getString("file"));
				data.put(new JSONObject().put("order_id", b.getString("order_id")).put("date_added", b.getString("date_added")).put("name", s.name(d, c))
						.put("filename", f.getName()).put("remaining", b.getString("remaining")).put("size", f.length() + " B")
						.put("href", s.base + "index.php?route=account/download&token=" + b.getString("token")));
			}
			return new JSONObject().put("account_downloads", l.getString("account_downloads")).put("language_data", l).put("success", "true").put("data", data);
		});
		// A bought file by GET (the app hands the href to DownloadManager, which sends no customer): the token authorises it.
		routes.put("account/download", (s, q) -> {
			for (JSONObject c : s.customers.values())
				for (int i = 0; i < c.getJSONArray("downloads").length(); i++) {
					JSONObject b = c.getJSONArray("downloads").getJSONObject(i);
					if (b.getString("token").equals(q.optString("token")) && b.getInt("remaining") > 0) {
						String file = s.catalog.getJSONObject("downloads").getJSONObject(b.getString("download_id")).getString("file");
						b.put("remaining", String.valueOf(b.getInt("remaining") - 1));
						return new JSONObject().put("file", file).put("name", new File(file).getName());
					}
				}
			return html(s.labels(null).getString("download_none"));
		});
	}

	private static JSONObject html(String body) throws JSONException {
		return new JSONObject().put("html", "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>" + body + "</body></html>");
	}

	private static JSONArray lines(JSONObject c) throws JSONException {
		return c == null ? new JSONArray() : c.getJSONArray("cart");
	}

	/** A line's options {option_id: [value ids]} or a request's filter [{option_id, option_value_id [ids]}] in one comparable form. */
	static Map<String, Set<String>> key(JSONObject options, JSONArray filter) throws JSONException {
		Map<String, Set<String>> k = new TreeMap<>();
		for (int i = 0; filter != null && i < filter.length(); i++) add(k, filter.getJSONObject(i).getString("option_id"), filter.getJSONObject(i).optJSONArray("option_value_id"));
		if (options != null) for (String o : options.keySet()) add(k, o, options.optJSONArray(o));
		return k;
	}

	private static void add(Map<String, Set<String>> k, String option, JSONArray ids) throws JSONException {
		for (int j = 0; ids != null && j < ids.length(); j++) k.computeIfAbsent(option, x -> new TreeSet<>()).add(ids.getString(j));
	}

	static int find(JSONObject c, String productId, Map<String, Set<String>> options) throws JSONException {
		for (int i = 0; i < lines(c).length(); i++) {
			JSONObject line = lines(c).getJSONObject(i);
			if (line.getString("product_id").equals(productId) && key(line.optJSONObject("options"), null).equals(options)) return i;
		}
		return -1;
	}

	/** One unit of a cart line in the store's currency: the price (or the running special) plus its options' prices. */
	private static double unit(Store s, JSONObject p, JSONObject line) throws JSONException {
		double price = s.special(p, null).isEmpty() ? p.getDouble("price") : p.getDouble("special");
		for (Map.Entry<String, Set<String>> o : key(line.optJSONObject("options"), null).entrySet())
			for (String v : o.getValue()) price += p.getJSONObject("options").getJSONObject(o.getKey()).getJSONObject("values").optDouble(v, 0);
		return price;
	}

	/** The customer's cart as an order in the customer's currency, not yet saved. */
	private static JSONObject order(Store s, JSONObject c) throws JSONException {
		JSONArray products = new JSONArray();
		double sub = 0;
		for (int i = 0; i < lines(c).length(); i++) {
			JSONObject line = lines(c).getJSONObject(i), p = s.product(line.getString("product_id"));
			double unit = unit(s, p, line);
			int qty = line.getInt("quantity");
			sub += unit * qty;
			products.put(new JSONObject().put("product_id", p.getString("product_id")).put("quantity", String.valueOf(qty))
					.put("price", s.price(unit, c)).put("total", s.price(unit * qty, c)));
		}
		double shipping = sub >= FREE_SHIPPING ? 0 : FLAT_SHIPPING;
		return new JSONObject().put("currency", c.getString("currency")).put("products", products).put("sub_total", s.price(sub, c))
				.put("shipping", s.price(shipping, c)).put("total", s.price(sub + shipping, c)).put("payment_method", "payment_cod")
				.put("shipping_method", shipping == 0 ? "shipping_free" : "shipping_flat")
				.put("payment_address", address(s, c, c.getString("address_id"))).put("shipping_address", address(s, c, c.getString("shipping_id")));
	}

	private static String address(Store s, JSONObject c, String id) throws JSONException {
		JSONObject a = AccountRoutes.address(c, id);
		return a == null ? "" : AccountRoutes.format(s, a, "<br/>");
	}

	/** Turns the started checkout into an order with its files to download, and empties the cart. */
	private static void place(Store s, JSONObject c) throws JSONException {
		c.remove("checkout");
		if (lines(c).length() == 0) return;
		String id = s.newId(), date = LocalDate.now().toString();
		JSONObject o = order(s, c).put("order_id", id).put("date_added", date).put("status", "order_status_pending");
		for (int i = 0; i < lines(c).length(); i++) {
			JSONArray files = s.product(lines(c).getJSONObject(i).getString("product_id")).optJSONArray("downloads");
			for (int j = 0; files != null && j < files.length(); j++)
				c.getJSONArray("downloads").put(new JSONObject().put("download_id", files.getString(j)).put("order_id", id).put("date_added", date)
						.put("remaining", String.valueOf(DOWNLOADS)).put("token", UUID.randomUUID().toString()));
		}
		c.getJSONArray("orders").put(o);
		c.put("cart", new JSONArray());
	}
}
