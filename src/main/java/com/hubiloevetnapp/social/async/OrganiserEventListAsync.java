package com.hubiloevetnapp.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.briravel.social.ActivityIndicator;
import com.zenbetra.social.been.OrganizerEventListInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the logged-in user's event list, keeps a successful answer in the event-list cache so the
 * next open is cache-first, and hands the parsed list to the interface. A failed request gives a
 * list with no status.
 */
public class OrganiserEventListAsync extends AsyncTask<Void, Void, OrganizerEventListInfo> {

    public interface OrganizerEventListInterface {
        void organizerEventListMethod(OrganizerEventListInfo organizerEventListInfo);
    }

    private Context context;
    private OrganizerEventListInterface organizerEventListInterface;
    private ActivityIndicator activityIndicator;

    public OrganiserEventListAsync(Context context, OrganizerEventListInterface organizerEventListInterface) {
        this.context = context;
        this.organizerEventListInterface = organizerEventListInterface;
        activityIndicator = new ActivityIndicator(context);
    }

    /**
     * The list request for the logged-in user ("" when nobody is logged in).
     */
    private static String requestUrl(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", new GeneralHelper(context).loadPreferences("logged_in_user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return UtilityEventApp.URL_FOR_ORGANIZER_EVENT_LIST + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    /**
     * Requests the list; a Success answer replaces the cached one. Null when there is no readable
     * answer.
     */
    static JSONObject fetchAndCache(Context context) {
        String response = GeneralHelper.callWS(requestUrl(context));
        if (response.isEmpty()) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            if ("Success".equalsIgnoreCase(jsonObject.optString("status"))) {
                DataBaseHelper dataBaseHelper = new DataBaseHelper(context);
                dataBaseHelper.deleteEventList();
                dataBaseHelper.insertEventListJSON(jsonObject);
            }
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPreExecute() {
        activityIndicator.show();
    }

    @Override
    protected OrganizerEventListInfo doInBackground(Void... params) {
        JSONObject jsonObject = fetchAndCache(context);
        return jsonObject == null ? new OrganizerEventListInfo() : OrganizerEventListInfo.parse(jsonObject);
    }

    @Override
    protected void onPostExecute(OrganizerEventListInfo organizerEventListInfo) {
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
        organizerEventListInterface.organizerEventListMethod(organizerEventListInfo);
    }
}
