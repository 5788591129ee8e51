package com.briravel.social;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while a request runs.
 */
public class ActivityIndicator extends ProgressDialog {

	public ActivityIndicator(Context context) {
		super(context);
		setMessage("Loading...");
		setCancelable(false);
	}
}
