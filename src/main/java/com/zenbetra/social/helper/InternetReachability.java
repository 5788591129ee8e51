/*
 * Reports whether the device has a connected active network, and shows a long toast when the
 * caller finds it has none.
 */
package com.zenbetra.social.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class InternetReachability {

	public static boolean hasConnection(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, which counts as offline, and so does a network that exists
		// but is not connected yet.
		return info != null && info.isConnected();
	}

	public static void showConnectionErrorMessage(Context context) {
		Toast.makeText(context, "No internet connection", Toast.LENGTH_LONG).show();
	}
}
