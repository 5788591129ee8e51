/*
 * Builds a hit report from the caller's event id, hit type and uniqueness flag plus the stored
 * user id, sends it in the background and only logs the answer, so nothing on screen depends on
 * whether it succeeded.
 */
package com.hubiloevetnapp.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.been.TypeHit;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a hit of the logged-in user (or of nobody) on something of the event, and logs the
 * server's answer.
 */
public class UserHitOnAppAsync extends AsyncTask<Void, Void, String> {

    private String requestUrl;

    public UserHitOnAppAsync(Context context, String eventId, boolean isUnique, TypeHit typeHit) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", eventId);
            // Read when the task is made; with nobody logged in the stored value is sent as it is.
            jsonObject.put("user_id", new GeneralHelper(context).loadPreferences("logged_in_user_id"));
            // name() sends the enum constant's declared name, so renaming a TypeHit constant
            // changes what the server receives.
            jsonObject.put("hit_type", typeHit.name());
            // Sent as the string "1" or "0", not as a JSON boolean.
            jsonObject.put("is_unique", isUnique ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestUrl = UtilityEventApp.URL_FOR_USER_HIT + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.callWS(requestUrl);
    }

    @Override
    protected void onPostExecute(String response) {
        AppUtill.showLog("User hit answer: " + response);
    }
}
