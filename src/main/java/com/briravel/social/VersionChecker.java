package com.briravel.social;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the app's current version from the service and hands it to the caller. An empty,
 * unreadable or non-Success answer calls nothing.
 */
public class VersionChecker extends AsyncTask<Void, Void, String> {

    public interface VersionCheckerResultInterface {
        void OnRecieveVersion(String onlineVersion);
    }

    private VersionCheckerResultInterface resultInterface;

    /**
     * The context is not needed for the request; callers pass theirs.
     */
    public VersionChecker(Context mContext, VersionCheckerResultInterface mResultInterface) {
        this.resultInterface = mResultInterface;
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.callWS(UtilityEventApp.URL_FOR_APP_VERSION + GeneralHelper.uriEncoding("{}"));
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result.isEmpty()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optString("status").equalsIgnoreCase("Success") && jsonObject.has("version")) {
                resultInterface.OnRecieveVersion(jsonObject.getString("version"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
