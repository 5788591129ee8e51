// Stand-in for Google Cloud Messaging's client helper (com.google.android.gcm.GCMRegistrar), which
// is not served here. Only the member the app calls: nothing registers with a push service here, so
// unregister has nothing to undo.
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

	private GCMRegistrar() {
	}

	public static void unregister(Context context) {
	}
}
