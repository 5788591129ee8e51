package com.zenbetra.social.been;

/**
 * An upcoming event in the organizer's event list. Every field is "" until set.
 */
public class EventUpcomingInfo extends EventListItemInfo {

    private String is_join = "";

    public String getIs_join() {
        return is_join;
    }

    public void setIs_join(String is_join) {
        this.is_join = is_join;
    }
}
