package com.zenbetra.social.io;

import android.content.Context;

import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.DataBaseHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads event data that the screens cached in the local database.
 */
public class EventDataiIO {

    private DataBaseHelper dataBaseHelper;

    public EventDataiIO(Context context) {
        dataBaseHelper = new DataBaseHelper(context);
    }

    /**
     * The attendees of the event as last stored by the attendee list, or an empty list when nothing
     * is stored. The database keeps one attendee cache (the _839 table, filled for the event the
     * organizer shows), so that is the one read.
     */
    public List<AttendeeInfo> getEventAttendeeInfo(String eventId) {
        List<AttendeeInfo> attendees = new ArrayList<AttendeeInfo>();
        JSONObject data = dataBaseHelper.getAttendeeDataJSON_839();
        if (data == null || !data.optString("status").equalsIgnoreCase("Success")) {
            return attendees;
        }
        JSONArray list = data.optJSONArray("communitylist");
        for (int i = 0; list != null && i < list.length(); i++) {
            try {
                JSONObject item = list.getJSONObject(i);
                AttendeeInfo attendee = new AttendeeInfo();
                attendee.setUser_id(item.optString("user_id"));
                attendee.setFirstname(item.optString("firstname"));
                attendee.setLastname(item.optString("lastname"));
                attendee.setProfile_img(item.optString("profile_img"));
                attendee.setAboutme(item.optString("aboutme"));
                attendee.setDesignation(item.optString("designation"));
                attendee.setOrganization(item.optString("organization"));
                attendee.setLinkedin_public_url(item.optString("linkedin_public_url"));
                attendee.setFb_id(item.optString("fb_id"));
                attendee.setTwitter_public_url(item.optString("twitter_public_url"));
                attendee.setCreate_time_mili(item.optString("create_time_mili"));
                attendee.setIs_bookmark(item.optString("is_bookmark"));
                attendee.setBookmarked(!item.optString("is_bookmark", "0").equals("0"));
                attendees.add(attendee);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return attendees;
    }
}
