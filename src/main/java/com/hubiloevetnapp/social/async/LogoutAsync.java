package com.hubiloevetnapp.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the service that the user logged out, with the push id to forget. The user id is read
 * when the task is made, before the logout clears it.
 */
public class LogoutAsync extends AsyncTask<Void, Void, String> {

	private String requestUrl;

	public LogoutAsync(Context context, String pushId) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user_id", new GeneralHelper(context).loadPreferences("logged_in_user_id"));
			jsonObject.put("push_id", pushId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestUrl = UtilityEventApp.URL_FOR_LOGOUT + GeneralHelper.uriEncoding(jsonObject.toString());
	}

	@Override
	protected String doInBackground(Void... params) {
		return GeneralHelper.callWS(requestUrl);
	}

	@Override
	protected void onPostExecute(String result) {
		AppUtill.showLog("Logout answer: " + result);
	}
}
