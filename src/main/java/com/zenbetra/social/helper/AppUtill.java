/*
 * Static logging shortcuts that tag every message "EventApp": debug level or error level.
 */
package com.zenbetra.social.helper;

import android.util.Log;

public class AppUtill {

	private static final String TAG = "EventApp";

	public static void showLog(String message) {
		Log.d(TAG, message);
	}

	public static void showErrorLog(String message) {
		Log.e(TAG, message);
	}
}
