/*
 * Turns an event-list JSON answer into typed tab lists through parse. parse first reads the three
 * id arrays with ids, then walks every key of "eventList". It compares each key against those ids
 * and uses fill to copy each matching entry into a row for the matching tab. The objects it
 * returns never hold null lists unless a setter is later given one.
 */
package com.zenbetra.social.been;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The organizer's event list: the answer's status, the upcoming, past and own event ids, and the
 * events of each tab. Lists are empty until set; status is null until set.
 */
public class OrganizerEventListInfo {

    /**
     * Stays null when the answer has no "status" key.
     */
    private String status;
    /**
     * Id lists stay empty when their key is missing from the answer. Upcoming and past ids have
     * setters but no getters; parse reads them directly while matching.
     */
    private ArrayList<String> upcoming = new ArrayList<>();
    private ArrayList<String> past = new ArrayList<>();
    private ArrayList<String> myEvents = new ArrayList<>();
    private ArrayList<EventUpcomingInfo> upcomingInfos = new ArrayList<>();
    private ArrayList<EventPastInfo> pastInfos = new ArrayList<>();
    private ArrayList<EventMyEventsInfo> myEventsInfos = new ArrayList<>();

    /**
     * Reads an event-list answer the way EventListFragmentOrganizer reads its cache: "upcoming",
     * "past" and "myEvent" hold keys into "eventList"; tabs fill in eventList's key order, keys
     * match ids ignoring case, and the tab lists are set only when "eventList" is there and every
     * matched entry is an object.
     */
    public static OrganizerEventListInfo parse(JSONObject json) {
        // One object is filled step by step, so a failure partway leaves it partly set, and it is
        // still returned.
        OrganizerEventListInfo info = new OrganizerEventListInfo();
        // A JSONException aborts the rest of parsing. For example, a "past" value that is not an
        // array leaves upcoming set but past, myEvents and all three tab lists empty.
        try {
            if (json.has("status")) {
                // getString turns a non-string status into text, so a number 1 becomes "1".
                info.setStatus(json.getString("status"));
            }
            // The id lists must be stored before the loop below, which matches keys against
            // info.upcoming, info.past and info.myEvents.
            info.setUpcoming(ids(json, "upcoming"));
            info.setPast(ids(json, "past"));
            info.setMyEvents(ids(json, "myEvent"));
            if (json.has("eventList")) {
                JSONObject eventList = json.getJSONObject("eventList");
                ArrayList<EventUpcomingInfo> upcomingInfos = new ArrayList<>();
                ArrayList<EventPastInfo> pastInfos = new ArrayList<>();
                ArrayList<EventMyEventsInfo> myEventsInfos = new ArrayList<>();
                // Rows follow eventList's key order, not the order of the id arrays: with upcoming
                // ["b","a"] and keys a then b, the rows come out a, b.
                Iterator<String> keys = eventList.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Each id is checked separately, so an id listed twice adds the same event
                    // twice, and a key matching ids in two arrays appears in both tabs.
                    for (String id : info.upcoming) {
                        // Matching ignores case, so the key "E12" matches the id "e12".
                        if (key.equalsIgnoreCase(id)) {
                            // getJSONObject throws when the matched value is not an object. That
                            // aborts the parse before the setters below run, so all three tab
                            // lists stay empty.
                            JSONObject event = eventList.getJSONObject(key);
                            EventUpcomingInfo upcomingInfo = fill(new EventUpcomingInfo(), event);
                            // Only upcoming and past rows read "isJoin"; a missing value becomes
                            // "".
                            upcomingInfo.setIs_join(event.optString("isJoin"));
                            upcomingInfos.add(upcomingInfo);
                        }
                    }
                    for (String id : info.past) {
                        if (key.equalsIgnoreCase(id)) {
                            JSONObject event = eventList.getJSONObject(key);
                            EventPastInfo pastInfo = fill(new EventPastInfo(), event);
                            pastInfo.setIs_join(event.optString("isJoin"));
                            pastInfos.add(pastInfo);
                        }
                    }
                    for (String id : info.myEvents) {
                        if (key.equalsIgnoreCase(id)) {
                            JSONObject event = eventList.getJSONObject(key);
                            myEventsInfos.add(fill(new EventMyEventsInfo(), event));
                        }
                    }
                }
                // The tab lists are set only after every key has been processed, so a tab never
                // holds a partial list.
                info.setUpcomingInfos(upcomingInfos);
                info.setPastInfos(pastInfos);
                info.setMyEventsInfos(myEventsInfos);
            }
        } catch (JSONException ex) {
            // The error is only printed, and the partly filled info is returned.
            ex.printStackTrace();
        }
        return info;
    }

    /** Copies the fields every tab shows; a missing field stays "". */
    private static <T extends EventListItemInfo> T fill(T row, JSONObject event) {
        row.setEvent_id(event.optString("event_id"));
        row.setEvent_name(event.optString("event_name"));
        row.setEvent_cover_img(event.optString("event_cover_img"));
        row.setEvent_start_time_mili(event.optString("event_start_time_mili"));
        row.setAddress(event.optString("address"));
        row.setEvent_attendee_count(event.optString("event_attendee_count"));
        return row;
    }

    /**
     * Returns an empty list when the key is missing, so callers never see null. A value that is
     * not an array throws, and array elements are read as text, so a number 7 becomes "7".
     */
    private static ArrayList<String> ids(JSONObject json, String key) throws JSONException {
        ArrayList<String> ids = new ArrayList<>();
        if (json.has(key)) {
            JSONArray array = json.getJSONArray(key);
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.getString(i));
            }
        }
        return ids;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpcoming(ArrayList<String> upcoming) {
        this.upcoming = upcoming;
    }

    public void setPast(ArrayList<String> past) {
        this.past = past;
    }

    public ArrayList<String> getMyEvents() {
        return myEvents;
    }

    /**
     * Replaces the list outright; rows built earlier by parse are not matched again.
     */
    public void setMyEvents(ArrayList<String> myEvents) {
        this.myEvents = myEvents;
    }

    public ArrayList<EventUpcomingInfo> getUpcomingInfos() {
        return upcomingInfos;
    }

    /**
     * Replaces the list outright; parse calls this once, after its key loop finishes.
     */
    public void setUpcomingInfos(ArrayList<EventUpcomingInfo> upcomingInfos) {
        this.upcomingInfos = upcomingInfos;
    }

    public ArrayList<EventPastInfo> getPastInfos() {
        return pastInfos;
    }

    public void setPastInfos(ArrayList<EventPastInfo> pastInfos) {
        this.pastInfos = pastInfos;
    }

    public ArrayList<EventMyEventsInfo> getMyEventsInfos() {
        return myEventsInfos;
    }

    public void setMyEventsInfos(ArrayList<EventMyEventsInfo> myEventsInfos) {
        this.myEventsInfos = myEventsInfos;
    }
}
