package com.hubiloevetnapp.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background refresh of the cached event list: a successful answer replaces the cached one.
 */
public class OrganiserEventListAsyncOffline extends AsyncTask<Void, Void, Void> {

    private Context context;

    public OrganiserEventListAsyncOffline(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        String response = GeneralHelper.callWS(OrganiserEventListAsync.requestUrl(context));
        try {
            if (!response.isEmpty()) {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.optString("status").equalsIgnoreCase("Success")) {
                    DataBaseHelper dataBaseHelper = new DataBaseHelper(context);
                    dataBaseHelper.deleteEventList();
                    dataBaseHelper.insertEventListJSON(jsonObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
