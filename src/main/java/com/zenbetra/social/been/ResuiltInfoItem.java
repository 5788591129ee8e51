package com.zenbetra.social.been;

/**
 * The result of an event detail request: the event's detail.
 */
public class ResuiltInfoItem {

    private EventInfo eventInfo;

    public ResuiltInfoItem(EventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }

    public EventInfo getEventInfo() {
        return eventInfo;
    }
}
