/*
 * Shared helpers: string preferences in the private EventAppPreferences file, fonts loaded from
 * assets, and blocking HTTP GET calls. A request is built by appending uriEncoding of a JSON
 * string to a base URL. callWS then returns the response body, or an empty string on any failure.
 */
package com.zenbetra.social.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Preferences, fonts and web service calls shared by every screen.
 */
public class GeneralHelper {

	public static final String PREFERENCES = "EventAppPreferences";

	private SharedPreferences sharedPreferences;
	private Context context;

	public GeneralHelper(Context context) {
		this.context = context;
		sharedPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public void savePreferences(String key, String value) {
		// commit writes synchronously, so a value saved here can be read back right away.
		sharedPreferences.edit().putString(key, value).commit();
	}

	/**
	 * Returns "" for a key never saved.
	 */
	public String loadPreferences(String key) {
		return sharedPreferences.getString(key, "");
	}

	public Typeface fontTypeFace(String fontPath) {
		return Typeface.createFromAsset(context.getAssets(), fontPath);
	}

	public static String uriEncoding(String value) {
		try {
			// Encodes for a query string: for example, "{}" becomes "%7B%7D", and spaces become
			// "+".
			return URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * HTTP GET of the URL; returns the body, or "" on any failure. Callers run it off the main
	 * thread.
	 */
	public static String callWS(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Allows 15 seconds each for connecting and for reading; a timeout goes to the catch
			// block and returns "".
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			// Any status other than 200, even another 2xx code, gives "" without reading the body.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int length;
			// read returns -1 at the end of the stream, and the > 0 test ends the loop then.
			while ((length = in.read(buffer)) > 0) {
				body.write(buffer, 0, length);
			}
			in.close();
			// The bytes are collected first and decoded once, so a UTF-8 character split across
			// two buffers still decodes.
			return body.toString("UTF-8");
		} catch (Exception e) {
			AppUtill.showErrorLog("callWS " + url + " : " + e);
			return "";
		} finally {
			if (connection != null) {
				// This runs on every return path, including the early "" for a status other than
				// 200.
				connection.disconnect();
			}
		}
	}
}
