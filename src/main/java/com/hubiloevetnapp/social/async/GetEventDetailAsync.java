/*
 * Calls the service with the caller's URL in the background and parses the answer as JSON; a
 * Success status, in any case, is turned into a ResuiltInfoItem by EventDetailHelper. A refused or
 * unreadable answer is logged through AppUtill and yields null, which onPostExecute drops, so the
 * interface runs on the main thread only with a parsed detail.
 */
package com.hubiloevetnapp.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.been.ResuiltInfoItem;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.ws_helper.EventDetailHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads an event's detail from the given request URL. A Success answer is handed to the
 * interface; no answer or any other status calls nothing.
 */
public class GetEventDetailAsync extends AsyncTask<Void, Void, ResuiltInfoItem> {

    public interface EventDetailInterface {
        void onGettingDetail(ResuiltInfoItem resultInfo);
    }

    private Context context;
    private EventDetailInterface eventDetailInterface;
    private String url;

    public GetEventDetailAsync(Context context, EventDetailInterface eventDetailInterface, String url) {
        this.context = context;
        this.eventDetailInterface = eventDetailInterface;
        this.url = url;
    }

    @Override
    protected ResuiltInfoItem doInBackground(Void... params) {
        // An empty answer cannot be parsed as a JSON object and ends in the unreadable branch.
        String response = GeneralHelper.callWS(url);
        try {
            JSONObject answer = new JSONObject(response);
            // optString gives "" when "status" is missing, so such an answer counts as refused.
            if (answer.optString("status").equalsIgnoreCase("Success")) {
                // The conversion runs here, on the background thread, so only the finished object
                // reaches the main thread.
                return new EventDetailHelper(context).getEventDetail(answer);
            }
            AppUtill.showErrorLog("Event detail refused: " + answer.optString("msg"));
        } catch (JSONException e) {
            AppUtill.showErrorLog("Event detail unreadable: " + response);
        }
        return null;
    }

    @Override
    protected void onPostExecute(ResuiltInfoItem resultInfo) {
        if (resultInfo != null) {
            eventDetailInterface.onGettingDetail(resultInfo);
        }
    }
}
