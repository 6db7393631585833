/*
 * Sends POST requests to the store's web services and parses each reply as a JSON object. callJson
 * sends a JSON body and post sends multipart form fields. Both go through open, which moves the
 * route onto the store address, then write the body and hand the connection to read.
 */
package com.welnovex.cart.communication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import com.welnovex.cart.constants.OpenCartConstants;

public class OpenCartServerCommunication {

	/**
	 * The caller's URL is kept only after this marker. For a URL ending in
	 * index.php?route=app/webservices/login, only login is appended to the base address.
	 */
	private static final String ROUTE = "route=app/webservices/";

	public static JSONObject callJson(String url, JSONObject body) throws Exception {
		HttpURLConnection connection = open(url, "application/json; charset=UTF-8");
		OutputStream out = connection.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		return read(connection);
	}

	/** Sends the pairs as multipart/form-data; the "image" pair is a device file path uploaded as the file. */
	public static JSONObject post(String url, ArrayList<NameValuePair> pairs) throws Exception {
		String boundary = "OpenCart" + System.currentTimeMillis();
		HttpURLConnection connection = open(url, "multipart/form-data; boundary=" + boundary);
		OutputStream out = connection.getOutputStream();
		for (NameValuePair pair : pairs) {
			File file = new File(pair.getValue());
			// A pair is sent as a file only when it is named image and its value is the path of an
			// existing regular file. Any other value, including a non-file image value, is sent as
			// text.
			boolean isFile = pair.getName().equals("image") && file.isFile();
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + pair.getName() + "\""
					+ (isFile ? "; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream" : "")
					+ "\r\n\r\n").getBytes("UTF-8"));
			if (isFile) {
				copy(new FileInputStream(file), out);
			} else {
				out.write(pair.getValue().getBytes("UTF-8"));
			}
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		return read(connection);
	}

	// The route named in the given URL is sent to the store address: OpenCartConstants.URL, or the
	// system property store.url when it is set.
	private static HttpURLConnection open(String url, String contentType) throws IOException {
		String base = System.getProperty("store.url", OpenCartConstants.URL);
		// If the URL lacks the marker, indexOf returns -1 and the kept tail starts at index 21 of
		// the URL.
		HttpURLConnection connection = (HttpURLConnection) new URL(base + url.substring(url.indexOf(ROUTE) + ROUTE.length())).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", contentType);
		return connection;
	}

	private static JSONObject read(HttpURLConnection connection) throws Exception {
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		// For an error status, HttpURLConnection throws from getInputStream, so the exception
		// propagates and nothing is parsed. A reply that is not a JSON object makes the JSONObject
		// constructor throw.
		copy(connection.getInputStream(), reply);
		connection.disconnect();
		return new JSONObject(reply.toString("UTF-8"));
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		// Stops when read returns 0 or -1, then closes only the input stream, leaving the output
		// open.
		for (int count; (count = in.read(buffer)) > 0;) {
			out.write(buffer, 0, count);
		}
		in.close();
	}
}
