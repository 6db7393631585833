// Part of the store stand-in: settings routes (maintenance check with the app settings, login screen labels).
package store;

import java.util.Map;
import org.json.JSONObject;

public class SettingsRoutes {
	static void register(Map<String, Route> routes) {
		routes.put("CheckMaintenanceMode", (s, q) -> {
			if (s.maintenance()) return new JSONObject().put("success", "false").put("message", s.settings.getString("maintenance_message"));
			JSONObject data = new JSONObject();
			for (String k : s.settings.keySet())
				if (k.startsWith("appsettings_") || k.endsWith("_color") || k.equals("config_email")) data.put(k, s.settings.getString(k));
			data.put("banner_image", s.image(s.settings.getString("banner_image")));
			data.put("tablet_banner_image", s.image(s.settings.getString("tablet_banner_image")));
			return new JSONObject().put("success", "true").put("message", s.labels(null).getString("store_open")).put("data", data);
		});
		routes.put("login_language_data", (s, q) -> new JSONObject().put("success", "true")
				.put("language_data", s.labels(s.customer(q.optString("customer_id"))))
				.put("fb_enable", s.settings.getString("fb_enable")).put("google_enable", s.settings.getString("google_enable")));
	}
}
