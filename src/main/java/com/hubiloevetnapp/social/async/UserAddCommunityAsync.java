/*
 * Builds the request in the constructor from the stored event id and the caller's user id, sends
 * it in the background, and on the main thread records membership only when the answer's status is
 * Success in any case. A refused answer changes nothing and is not logged; an answer that does not
 * parse is logged.
 */
package com.hubiloevetnapp.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds the user to the community of the stored event; on Success the user is recorded as a
 * member ("user_community_exist" "1").
 */
public class UserAddCommunityAsync extends AsyncTask<Void, Void, String> {

    /**
     * Kept as a field so onPostExecute writes the membership flag through the same helper that
     * read the event id.
     */
    private GeneralHelper generalHelper;
    private String requestUrl;

    public UserAddCommunityAsync(Context context, String userId) {
        generalHelper = new GeneralHelper(context);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID));
            jsonObject.put("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestUrl = UtilityEventApp.URL_FOR_ADD_COMMUNITY + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.callWS(requestUrl);
    }

    @Override
    protected void onPostExecute(String response) {
        try {
            // A missing status reads as "" and leaves the flag unset; "SUCCESS" sets it.
            if (new JSONObject(response).optString("status").equalsIgnoreCase("Success")) {
                generalHelper.savePreferences("user_community_exist", "1");
            }
        } catch (JSONException e) {
            AppUtill.showErrorLog("Add community unreadable: " + response);
        }
    }
}
