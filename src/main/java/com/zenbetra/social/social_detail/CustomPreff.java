/*
 * Wraps the private preferences file CustomPreferences: it reads the saved push registration id,
 * empty when none is stored, and can wipe the whole file.
 */
package com.zenbetra.social.social_detail;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences file for the push registration id.
 */
public class CustomPreff {

	private static final String PREFERENCES = "CustomPreferences";
	private static final String GCM_TOKEN_ID = "gcm_token_id";

	private SharedPreferences sharedPreferences;

	public CustomPreff(Context context) {
		sharedPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public String getSavedGcmTokenId() {
		return sharedPreferences.getString(GCM_TOKEN_ID, "");
	}

	public void clearAllCustomPreffefence() {
		// commit writes synchronously, so the file is empty once this returns.
		sharedPreferences.edit().clear().commit();
	}
}
