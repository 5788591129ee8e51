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
    static String requestUrl(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", new GeneralHelper(context).loadPreferences("logged_in_user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return UtilityEventApp.URL_FOR_ORGANIZER_EVENT_LIST + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected void onPreExecute() {
        activityIndicator.show();
    }

    @Override
    protected OrganizerEventListInfo doInBackground(Void... params) {
        String response = GeneralHelper.callWS(requestUrl(context));
        if (response.isEmpty()) {
            return new OrganizerEventListInfo();
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            OrganizerEventListInfo organizerEventListInfo = OrganizerEventListInfo.parse(jsonObject);
            if ("Success".equalsIgnoreCase(organizerEventListInfo.getStatus())) {
                new DataBaseHelper(context).insertEventListJSON(jsonObject);
            }
            return organizerEventListInfo;
        } catch (JSONException e) {
            e.printStackTrace();
            return new OrganizerEventListInfo();
        }
    }

    @Override
    protected void onPostExecute(OrganizerEventListInfo organizerEventListInfo) {
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
        organizerEventListInterface.organizerEventListMethod(organizerEventListInfo);
    }
}
