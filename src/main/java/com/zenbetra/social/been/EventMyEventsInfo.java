package com.zenbetra.social.been;

/**
 * An event the logged-in user organizes. Every field is "" until set.
 */
public class EventMyEventsInfo extends EventListItemInfo {
}
