/*
 * Keeps a reference to the event JSON object and reads each field from it when a getter is called,
 * so nothing is copied and later changes to that object show up in later calls. Text getters use
 * optString and the coordinates use optDouble, so a missing key never throws.
 * isDescriptionAvailable is built on getEventDescription.
 */
package com.zenbetra.social.been;

import org.json.JSONObject;

/**
 * One event's detail, read from the "event" object of the detail answer. A missing string field
 * is "", a missing coordinate 0.
 */
public class EventInfo {

    /**
     * Stored as given; a null passed to the constructor makes every getter throw
     * NullPointerException.
     */
    private JSONObject event;

    public EventInfo(JSONObject event) {
        this.event = event;
    }

    public String getTicketing() {
        // optString returns "" for a missing key and turns non-string values into text, so a
        // number 1 comes back as "1".
        return event.optString("ticketing");
    }

    public String getLogoImage() {
        return event.optString("logo_image");
    }

    public String getCommunityAccessCode() {
        return event.optString("community_access_code");
    }

    public String getTransactOnce() {
        return event.optString("transact_once");
    }

    public String getUserCommunityExist() {
        return event.optString("user_community_exist");
    }

    public String getVenue_map() {
        return event.optString("venue_map");
    }

    public double getLat() {
        // optDouble parses numeric strings, so "12.5" gives 12.5; text that is not a number, or a
        // missing key, gives 0.
        return event.optDouble("lat", 0);
    }

    public double getLng() {
        return event.optDouble("lng", 0);
    }

    public String getWebsite() {
        return event.optString("website");
    }

    /**
     * The count comes back as text; callers must parse it before doing arithmetic.
     */
    public String getNoti_count() {
        return event.optString("noti_count");
    }

    public String getMsg_count() {
        return event.optString("msg_count");
    }

    public String getPhoneEnquiry() {
        return event.optString("phone_enquiry");
    }

    public String getEmailEnquiry() {
        return event.optString("email_enquiry");
    }

    public String getEventName() {
        return event.optString("event_name");
    }

    public String getEventDescription() {
        return event.optString("event_description");
    }

    public String getEventDate() {
        return event.optString("event_date");
    }

    public String getEventEndDate() {
        return event.optString("event_end_date");
    }

    /**
     * Start time in milliseconds, as text; it is not parsed here.
     */
    public String getStart_time_mili() {
        return event.optString("start_time_mili");
    }

    public String getEnd_time_mili() {
        return event.optString("end_time_mili");
    }

    public String getAttendee_count() {
        return event.optString("attendee_count");
    }

    public String getAddress() {
        return event.optString("address");
    }

    public String getButtonName() {
        return event.optString("button_name");
    }

    public String getCoverImage() {
        return event.optString("cover_image");
    }

    public boolean isDescriptionAvailable() {
        // True for any non-empty text, including a single space.
        return !getEventDescription().isEmpty();
    }
}
