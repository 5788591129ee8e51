package com.zenbetra.social.been;

/**
 * A past event in the organizer's event list. Every field is "" until set.
 */
public class EventPastInfo extends EventListItemInfo {

    private String is_join = "";

    public String getIs_join() {
        return is_join;
    }

    public void setIs_join(String is_join) {
        this.is_join = is_join;
    }
}
