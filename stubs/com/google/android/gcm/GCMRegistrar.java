// Stand-in for Google Cloud Messaging's client helper (com.google.android.gcm.GCMRegistrar), which
// is not served here. Only the member the app calls: unregister forgets this device's stored
// registration id, as the real helper does before telling the push service.
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

	private GCMRegistrar() {
	}

	public static void unregister(Context context) {
		context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE).edit()
				.remove("regId").commit();
	}
}
