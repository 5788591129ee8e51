/*
 * Wraps the "event" object of a parsed event detail answer in an EventInfo inside a
 * ResuiltInfoItem; getJSONObject throws JSONException when that key is missing or is not an
 * object.
 */
package com.zenbetra.social.ws_helper;

import android.content.Context;

import com.zenbetra.social.been.EventInfo;
import com.zenbetra.social.been.ResuiltInfoItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns an event detail answer into a ResuiltInfoItem.
 */
public class EventDetailHelper {

    public EventDetailHelper(Context context) {
    }

    public ResuiltInfoItem getEventDetail(JSONObject answer) throws JSONException {
        return new ResuiltInfoItem(new EventInfo(answer.getJSONObject("event")));
    }
}
