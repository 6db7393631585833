// Part of the store stand-in: one route's handler, which answers a request from the store's state.
package store;

import org.json.JSONObject;

/**
 * A web-service route (route=app/webservices/NAME) returns the "response" object; the server wraps it.
 * Any other route value (a web page, a download) returns {"html": text}, {"location": url} for a redirect,
 * or {"file": path in the data folder, "name": file name}. Query parameters are merged into the request.
 */
public interface Route {
	JSONObject handle(Store store, JSONObject request) throws Exception;
}
