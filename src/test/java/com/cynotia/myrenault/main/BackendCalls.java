/*
 * Gives tests an HTTP client to the backend that is separate from the app, so they can set up and
 * check server state as another signed-in client would. One constructor signs in with the password
 * grant at api/token and keeps the returned access token; the other reuses a token taken from the
 * app. Each later call goes to api/en/v6/ under the same base URL with that token as a Bearer
 * header. The shared call helper writes any body, throws on error statuses and parses JSON
 * replies.
 */
package com.cynotia.myrenault.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Reads and changes the stand-in's state as its other clients would: over HTTP, signed in as a user. */
public final class BackendCalls {

	private final String base;
	private final String token;

	public BackendCalls(String servicesUrl, String user, String password) throws Exception {
		this.base = servicesUrl;
		// Both values are URL-encoded so characters such as & or = in a password don't break the
		// form fields.
		String form = "grant_type=password&client_id=tests&username=" + URLEncoder.encode(user, "UTF-8")
				+ "&password=" + URLEncoder.encode(password, "UTF-8");
		JsonObject t = call("POST", base + "api/token", form, "application/x-www-form-urlencoded", null).getAsJsonObject();
		this.token = t.get("access_token").getAsString();
	}

	/** Calls with a token the app holds. */
	public BackendCalls(String servicesUrl, String token) {
		this.base = servicesUrl;
		this.token = token;
	}

	/** The HTTP status of an authorised GET. */
	public int status(String path) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(base + "api/en/v6/" + path).openConnection();
		http.setRequestProperty("Authorization", "Bearer " + token);
		return http.getResponseCode();
	}

	/** An authorised call to api/en/v6/&lt;path&gt;; returns the parsed body, or null when there is none. */
	public JsonElement api(String method, String path, String json) throws Exception {
		return call(method, base + "api/en/v6/" + path, json, "application/json", token);
	}

	/**
	 * token may be null, as for the sign-in request, and then no Authorization header is sent;
	 * type is only used when there is a body.
	 */
	private static JsonElement call(String method, String url, String body, String type, String token) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
		http.setRequestMethod(method);
		if (token != null) {
			http.setRequestProperty("Authorization", "Bearer " + token);
		}
		if (body != null) {
			http.setDoOutput(true);
			http.setRequestProperty("Content-Type", type);
			try (OutputStream out = http.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		int code = http.getResponseCode();
		// HttpURLConnection's getInputStream throws for codes of 400 and up, so those take the
		// error stream instead.
		InputStream in = code < 400 ? http.getInputStream() : http.getErrorStream();
		// Any such status ends the call with an exception naming method, URL and code, for example
		// "POST .../api/token -> 400"; no body is returned.
		if (code >= 400) {
			throw new IllegalStateException(method + " " + url + " -> " + code);
		}
		// A 204 or a missing stream gives null, which callers of api read as no body.
		if (in == null || code == 204) {
			return null;
		}
		try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader);
		}
	}
}
