/*
 * Keeps login flags as the strings "true" and "false" through GeneralHelper's preferences, with
 * one key per sign-in route and one for finished registration.
 */
package com.zenbetra.social.helper;

import android.content.Context;

/**
 * Login state, kept in the same preferences that GeneralHelper writes.
 */
public class UsaerLoginPreferenceUtil {

	private GeneralHelper generalHelper;

	public UsaerLoginPreferenceUtil(Context context) {
		generalHelper = new GeneralHelper(context);
	}

	public boolean isRegisterCompleately() {
		// True only when the stored text is exactly "true", as saveRegisterCompleately(true)
		// writes it; any other stored value reads as false.
		return generalHelper.loadPreferences("register_completely").equals("true");
	}

	public void saveRegisterCompleately(boolean value) {
		generalHelper.savePreferences("register_completely", String.valueOf(value));
	}

	public void setCustomLogin(boolean value) {
		generalHelper.savePreferences("custom_login", String.valueOf(value));
	}

	public void setFaceBookLogin(boolean value) {
		generalHelper.savePreferences("facebook_login", String.valueOf(value));
	}

	public void setTwitterLogin(boolean value) {
		generalHelper.savePreferences("twitter_login", String.valueOf(value));
	}

	public void setLinkedInLogin(boolean value) {
		generalHelper.savePreferences("linkedin_login", String.valueOf(value));
	}

	/**
	 * Reads any key from the same store, so callers can read the route flags, which this class
	 * only writes.
	 */
	public String loadPreferences(String key) {
		return generalHelper.loadPreferences(key);
	}
}
