// Stand-in for the LinkedIn sign-in helper (com.linkedin.LinkedInHelper), which is not served here.
// Only the members the app calls: no LinkedIn sign-in is built, so there are no tokens to clear.
package com.linkedin;

import android.content.Context;

public class LinkedInHelper {

	public LinkedInHelper(Context context) {
	}

	public void clearTokens() {
	}
}
