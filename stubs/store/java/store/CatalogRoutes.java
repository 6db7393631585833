// Part of the store stand-in: browsing routes (home screens, side menu, category lists with sort, filters and price range, search, tags, static pages).
package store;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;

public class CatalogRoutes {
	static void register(Map<String, Route> routes) {
		routes.put("landing_page", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id"));
			List<JSONObject> featured = new ArrayList<>();
			JSONArray ids = s.catalog.getJSONArray("featured");
			for (int i = 0; i < ids.length(); i++) featured.add(s.product(ids.getString(i)));
			return products(home(s, c).put("add_images", banners(s, c, "slide")).put("tablet_add_images", banners(s, c, "slide")),
					s, c, featured, q.optString("page"), size(s));
		});
		routes.put("get_banner_images", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id"));
			return home(s, c).put("add_images", banners(s, c, "slide")).put("tablet_add_images", banners(s, c, "slide"))
					.put("add_banner_images", banners(s, c, "tile")).put("tablet_add_banner_images", banners(s, c, "tile"));
		});
		routes.put("get_cat_subcategory_list", (s, q) -> home(s, s.customer(q.optString("customer_id"))));
		routes.put("category_products", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id")), category = s.category(q.optString("category_id"));
			if (category == null) return new JSONObject().put("success", "false");
			List<JSONObject> list = inCategory(s, q.optString("category_id"));
			Set<String> optionIds = new LinkedHashSet<>(), brandIds = new LinkedHashSet<>();
			for (JSONObject p : list) {
				if (p.has("options")) optionIds.addAll(p.getJSONObject("options").keySet());
				brandIds.add(p.getString("brand"));
			}
			JSONArray options = new JSONArray(), brands = new JSONArray(), filters = new JSONArray(), groups = category.getJSONArray("filter_groups");
			for (String id : optionIds)
				options.put(new JSONObject().put("option_id", id).put("option_name", s.name(s.catalog.getJSONObject("options").getJSONObject(id), c)));
			for (String id : brandIds)
				brands.put(new JSONObject().put("brand_id", id).put("brand_name", s.catalog.getJSONObject("manufacturers").getString(id)));
			for (int i = 0; i < groups.length(); i++) filters.put(new JSONObject().put("filter_group_id", groups.getString(i))
					.put("name", s.name(s.catalog.getJSONObject("filter_groups").getJSONObject(groups.getString(i)), c)));
			return products(new JSONObject().put("language_data", s.labels(c)).put("options", options).put("brand", brands).put("filters", filters)
					.put("sub_categories_from_category", children(s, c, q.optString("category_id"))), s, c, list, q.optString("page"), size(s));
		});
		routes.put("option_values_by_category", (s, q) -> {
			JSONObject option = s.catalog.getJSONObject("options").optJSONObject(q.optString("option_id"));
			if (option == null) return new JSONObject().put("success", "false");
			JSONArray data = new JSONArray();
			for (String id : option.getJSONObject("values").keySet())
				for (JSONObject p : inCategory(s, q.optString("category_id")))
					if (p.has("options") && p.getJSONObject("options").has(q.optString("option_id"))
							&& p.getJSONObject("options").getJSONObject(q.optString("option_id")).getJSONObject("values").has(id)) {
						data.put(new JSONObject().put("option_value_id", id).put("option_value_name", s.text(option.getJSONObject("values").get(id), null)));
						break;
					}
			return new JSONObject().put("success", "true").put("data", data);
		});
		routes.put("get_filter_value", (s, q) -> {
			JSONObject group = s.catalog.getJSONObject("filter_groups").optJSONObject(q.optString("filter_group_id"));
			if (group == null) return new JSONObject().put("success", "false");
			JSONArray data = new JSONArray();
			for (String id : group.getJSONObject("filters").keySet())
				for (JSONObject p : inCategory(s, q.optString("category_id")))
					if (has(p.optJSONArray("filters"), id)) {
						data.put(new JSONObject().put("filter_id", id).put("name", s.text(group.getJSONObject("filters").get(id), null)));
						break;
					}
			return new JSONObject().put("success", "true").put("data", data);
		});
		routes.put("filter_products", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id")), filter = q.optJSONObject("filter");
			JSONObject options = filter == null ? null : filter.optJSONObject("options");
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject p : inCategory(s, q.optString("category_id")))
				if (inRange(s, p, c, q) && (filter == null || matches(p, options, filter))) list.add(p);
			sort(s, c, list, q.optString("sort"));
			return products(new JSONObject().put("language_data", s.labels(c)), s, c, list, q.optString("page"), size(s));
		});
		// Search sends no customer: the store's language and currency.
		routes.put("search", (s, q) -> {
			String key = q.optString("search_keyword").trim().toLowerCase();
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject p : all(s)) {
				String text = s.name(p, null) + " " + s.description(p, null).replaceAll("<[^>]*>", "") + " " + p.optJSONArray("tags").join(" ");
				if (text.toLowerCase().contains(key) && inRange(s, p, null, q)) list.add(p);
			}
			sort(s, null, list, q.optString("sort"));
			return products(new JSONObject().put("language_data", s.labels(null)), s, null, list, q.optString("page"), size(s));
		});
		routes.put("tag_search", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id"));
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject p : all(s))
				for (int i = 0; i < p.getJSONArray("tags").length(); i++)
					if (p.getJSONArray("tags").getString(i).equalsIgnoreCase(q.optString("tag").trim())) list.add(p);
			return products(new JSONObject(), s, c, list, "1", list.size());
		});
		routes.put("getStaticPages", (s, q) -> {
			JSONObject c = s.customer(q.optString("customer_id")), page = s.catalog.getJSONObject("pages").optJSONObject(q.optString("page_id"));
			return new JSONObject().put("success", String.valueOf(page != null)).put("language_data", s.labels(c))
					.put("data", page == null ? s.labels(c).getString("page_not_found") : Store.enc(s.text(page.get("text"), c)));
		});
	}

	/** The home screens' and the menu's reply: labels, language and currency counts, downloads flag, category tree. */
	private static JSONObject home(Store s, JSONObject c) throws Exception {
		JSONArray categories = new JSONArray(), pages = new JSONArray();
		JSONObject all = s.catalog.getJSONObject("categories"), info = s.catalog.getJSONObject("pages");
		for (String id : all.keySet())
			if (all.getJSONObject(id).getString("parent").equals("0"))
				categories.put(new JSONObject().put("category_id", id).put("name", s.name(all.getJSONObject(id), c)).put("sub_categories", children(s, c, id)));
		// Information pages sit under the settings group, which must come last: a one-character id opens the page.
		for (String id : info.keySet())
			pages.put(new JSONObject().put("category_id", info.getJSONObject(id).optString("menu", id)).put("name", s.text(info.getJSONObject(id).get("title"), c)));
		categories.put(new JSONObject().put("category_id", "#St").put("name", s.labels(c).getString("settings")).put("sub_categories", pages));
		return new JSONObject().put("success", "true").put("language_data", s.labels(c)).put("categories", categories)
				.put("language_count", String.valueOf(s.languages.length())).put("currency_count", String.valueOf(s.currencies.length()))
				.put("download_enable", s.settings.getString("download_enable"));
	}

	private static JSONArray children(Store s, JSONObject c, String parent) throws Exception {
		JSONArray out = new JSONArray();
		JSONObject all = s.catalog.getJSONObject("categories");
		for (String id : all.keySet())
			if (all.getJSONObject(id).getString("parent").equals(parent))
				out.put(new JSONObject().put("category_id", id).put("name", s.name(all.getJSONObject(id), c)).put("description", "")
						.put("icon_image", s.image(all.getJSONObject(id).getString("image"))).put("date_added", "").put("date_modified", "")
						.put("column", "1").put("sort_order", String.valueOf(out.length())));
		return out;
	}

	private static JSONArray banners(Store s, JSONObject c, String place) throws Exception {
		JSONArray out = new JSONArray(), all = s.catalog.getJSONArray("banners");
		for (int i = 0; i < all.length(); i++) {
			JSONObject b = all.getJSONObject(i);
			boolean product = b.getString("type").equals("p");
			if (b.getString("place").equals(place))
				out.put(new JSONObject().put("image", s.image(b.getString("image"))).put("linkid", b.getString("link")).put("linktype", b.getString("type"))
						.put("name", product ? Store.enc(s.name(s.product(b.getString("link")), c)) : s.name(s.category(b.getString("link")), c)));
		}
		return out;
	}

	/** Puts one page of the list (1-based, size per page) and the total into the reply. */
	private static JSONObject products(JSONObject out, Store s, JSONObject c, List<JSONObject> list, String page, int size) throws Exception {
		JSONArray items = new JSONArray();
		for (int i = (Math.max((int) number(page), 1) - 1) * size; i < list.size() && items.length() < size; i++) {
			JSONObject p = list.get(i);
			items.put(s.productItem(p, c).put("stock_status", s.text(s.catalog.getJSONObject("stock_statuses").get(p.getString("stock_status")), c)));
		}
		return out.put("success", "true").put("total_records", String.valueOf(list.size())).put("products", items);
	}

	private static List<JSONObject> all(Store s) throws Exception {
		List<JSONObject> out = new ArrayList<>();
		for (String id : s.catalog.getJSONObject("products").keySet()) out.add(s.product(id));
		return out;
	}

	private static List<JSONObject> inCategory(Store s, String category) throws Exception {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject p : all(s))
			if (has(p.getJSONArray("categories"), category)) out.add(p);
		return out;
	}

	/** Option values: any chosen value of each chosen option (AND across options); brands, filters: any; attributes: all. */
	private static boolean matches(JSONObject p, JSONObject options, JSONObject filter) throws Exception {
		JSONArray optionIds = options == null ? null : options.optJSONArray("option_ids"), values = options == null ? null : options.optJSONArray("option_value_ids");
		for (int i = 0; optionIds != null && i < optionIds.length(); i++) {
			JSONObject own = p.has("options") ? p.getJSONObject("options").optJSONObject(optionIds.getString(i)) : null;
			boolean any = false;
			for (int j = 0; own != null && j < values.length(); j++) any |= own.getJSONObject("values").has(values.getString(j));
			if (!any) return false;
		}
		JSONArray brands = filter.optJSONArray("brands"), filters = filter.optJSONArray("filters"), attributes = filter.optJSONArray("attributes");
		if (brands != null && brands.length() > 0 && !has(brands, p.getString("brand"))) return false;
		boolean any = filters == null || filters.length() == 0;
		for (int i = 0; !any && i < filters.length(); i++) any = has(p.optJSONArray("filters"), filters.getString(i));
		for (int i = 0; attributes != null && i < attributes.length(); i++)
			if (!p.has("attributes") || !p.getJSONObject("attributes").has(attributes.getString(i))) return false;
		return any;
	}

	/** The price the customer pays (special or price, in the customer's currency) within min_price and price; "" or "0" is no bound. */
	private static boolean inRange(Store s, JSONObject p, JSONObject c, JSONObject q) throws Exception {
		double price = paid(s, p, c), min = number(q.optString("min_price")), max = number(q.optString("price"));
		return price >= min && (max == 0 || price <= max);
	}

	private static double paid(Store s, JSONObject p, JSONObject c) throws Exception {
		String special = s.special(p, c);
		return Double.parseDouble(special.isEmpty() ? s.price(p.getDouble("price"), c) : special);
	}

	/** Sort codes 1-8: name A-Z, Z-A, price low-high, high-low, rating highest, lowest, model A-Z, Z-A; 0 keeps the store's order. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void sort(Store s, JSONObject c, List<JSONObject> list, String code) throws Exception {
		int k = (int) number(code);
		if (k < 1 || k > 8) return;
		Map<JSONObject, Comparable> key = new HashMap<>();
		for (JSONObject p : list)
			key.put(p, k <= 2 ? s.name(p, c).toLowerCase() : k <= 4 ? paid(s, p, c) : k <= 6 ? -p.getDouble("rating") : p.getString("model"));
		Comparator<JSONObject> by = Comparator.comparing(key::get);
		list.sort(k % 2 == 1 ? by : by.reversed());
	}

	private static double number(String text) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static boolean has(JSONArray a, String value) throws Exception {
		for (int i = 0; a != null && i < a.length(); i++)
			if (a.getString(i).equals(value)) return true;
		return false;
	}

	private static int size(Store s) throws Exception {
		return Integer.parseInt(s.settings.getString("page_size"));
	}
}
