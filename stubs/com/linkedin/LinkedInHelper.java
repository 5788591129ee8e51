// Stand-in for the LinkedIn sign-in helper (com.linkedin.LinkedInHelper), which is not served here.
// Only the members the app calls: clearTokens removes the access token it keeps.
package com.linkedin;

import android.content.Context;
import android.content.SharedPreferences;

public class LinkedInHelper {

	private SharedPreferences sharedPreferences;

	public LinkedInHelper(Context context) {
		sharedPreferences = context.getSharedPreferences("linkedin_helper", Context.MODE_PRIVATE);
	}

	public void clearTokens() {
		sharedPreferences.edit().remove("access_token").commit();
	}
}
