package com.briravel.social;

import android.app.Application;

import com.zenbetra.social.helper.GeneralHelper;

/**
 * Stores the app's theme colour under the key "#292c33", which every screen reads, before any
 * screen starts.
 */
public class EventApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		GeneralHelper generalHelper = new GeneralHelper(this);
		if (generalHelper.loadPreferences("#292c33").isEmpty()) {
			generalHelper.savePreferences("#292c33", "#292c33");
		}
	}
}
