// Part of the store stand-in: the HTTP server; parses request bodies, dispatches routes, serves images and uploads.
package store;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;

public class StoreServer {
	private static final String API = "app/webservices/";
	private static final Map<String, String> TYPES = Map.of("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg",
			"gif", "image/gif", "txt", "text/plain", "pdf", "application/pdf", "html", "text/html; charset=utf-8");
	public final Store store;
	public final Map<String, Route> routes = new HashMap<>();
	private final HttpServer http;
	private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "store");
		t.setDaemon(true);
		return t;
	});
	private final File uploads;

	private StoreServer(int port, File data) throws Exception {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		store = new Store(data, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
		uploads = Files.createTempDirectory("store-uploads").toFile();
		// one line per area: XRoutes.register(routes);
		SettingsRoutes.register(routes);
		ProfileRoutes.register(routes);
		AccountRoutes.register(routes);
		ProductRoutes.register(routes);
		CatalogRoutes.register(routes);
		CartRoutes.register(routes);
		http.createContext("/", this::serve);
		http.setExecutor(pool);
		http.start();
	}

	/** Starts on 127.0.0.1 (port 0 = a free one) with the data folder of the system property store.data. */
	public static StoreServer start(int port) throws Exception {
		return new StoreServer(port, new File(System.getProperty("store.data", "stubs/store/data")));
	}

	public String url() {
		return store.base + "index.php?route=" + API;
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	private void serve(HttpExchange x) throws IOException {
		try {
			Map<String, String> query = form(x.getRequestURI().getRawQuery());
			String route = query.remove("route"), path = x.getRequestURI().getPath();
			if (route == null) {
				file(x, path.startsWith("/image/") ? new File(store.data, "images") : path.startsWith("/upload/") ? uploads : null,
						path.substring(path.indexOf('/', 1) + 1), null);
				return;
			}
			JSONObject request = body(x);
			for (Map.Entry<String, String> e : query.entrySet())
				if (!request.has(e.getKey())) request.put(e.getKey(), e.getValue());
			boolean api = route.startsWith(API);
			Route handler = routes.get(api ? route.substring(API.length()) : route);
			if (handler == null) {
				send(x, 404, "text/plain", ("Unknown route " + route).getBytes(UTF_8));
				return;
			}
			JSONObject out;
			synchronized (store) {
				out = handler.handle(store, request);
			}
			if (api) {
				send(x, 200, "application/json; charset=utf-8", new JSONObject().put("response", out).toString().getBytes(UTF_8));
			} else if (out.has("location")) {
				x.getResponseHeaders().set("Location", out.getString("location"));
				send(x, 302, "text/plain", new byte[0]);
			} else if (out.has("file")) {
				file(x, store.data, out.getString("file"), out.optString("name", null));
			} else {
				send(x, 200, TYPES.get("html"), out.optString("html").getBytes(UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(x, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
		}
	}

	private void file(HttpExchange x, File dir, String name, String download) throws IOException {
		File f = new File(dir, name);
		if (dir == null || name.contains("..") || !f.isFile()) {
			send(x, 404, "text/plain", ("Not found " + name).getBytes(UTF_8));
			return;
		}
		if (download != null) x.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + download + "\"");
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		send(x, 200, TYPES.getOrDefault(ext, "application/octet-stream"), Files.readAllBytes(f.toPath()));
	}

	private static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = x.getResponseBody()) {
			out.write(body);
		}
	}

	/** The body as one object: JSON whatever the Content-Type (empty = {}), url-encoded form, or multipart form. */
	private JSONObject body(HttpExchange x) throws Exception {
		byte[] b = x.getRequestBody().readAllBytes();
		String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type")), text = new String(b, UTF_8).trim();
		if (type.startsWith("multipart/form-data")) return multipart(b, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
		return text.isEmpty() ? new JSONObject() : text.startsWith("{") ? new JSONObject(text) : new JSONObject(form(text));
	}

	private static Map<String, String> form(String text) {
		Map<String, String> m = new LinkedHashMap<>();
		if (text != null) for (String pair : text.split("&")) {
			int i = pair.indexOf('=');
			if (!pair.isEmpty()) m.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
		}
		return m;
	}

	/** Text parts become values; a file part is saved in the uploads area and its value is the URL serving it. */
	private JSONObject multipart(byte[] b, String boundary) throws Exception {
		JSONObject o = new JSONObject();
		Pattern name = Pattern.compile("(?<![a-z])name=\"([^\"]*)\""), file = Pattern.compile("filename=\"([^\"]*)\"");
		for (String part : new String(b, ISO_8859_1).split("--" + Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			Matcher n = name.matcher(part.substring(0, Math.max(head, 0))), f = file.matcher(part.substring(0, Math.max(head, 0)));
			if (head < 0 || !n.find()) continue;
			byte[] value = part.substring(head + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0)).getBytes(ISO_8859_1);
			if (f.find() && !f.group(1).isEmpty()) {
				String saved = store.newId() + "-" + f.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
				Files.write(new File(uploads, saved).toPath(), value);
				o.put(n.group(1), store.base + "upload/" + saved);
			} else {
				o.put(n.group(1), new String(value, UTF_8));
			}
		}
		return o;
	}
}
