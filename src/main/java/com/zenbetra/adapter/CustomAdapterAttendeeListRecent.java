/*
 * Passes the attendee list to the base adapter after running it through sorted with a comparator
 * on create_time_mili, read as a long, larger values first.
 */
package com.zenbetra.adapter;

import android.app.Activity;

import com.zenbetra.social.been.AttendeeInfo;

import java.util.Comparator;
import java.util.List;

/**
 * Attendees newest first, by create_time_mili (epoch milliseconds; an empty time counts as 0).
 */
public class CustomAdapterAttendeeListRecent extends CustomAdapterAttendeeList {

    public CustomAdapterAttendeeListRecent(Activity mActivity, List<AttendeeInfo> attendeeList) {
        super(mActivity, sorted(attendeeList, new Comparator<AttendeeInfo>() {
            @Override
            public int compare(AttendeeInfo a, AttendeeInfo b) {
                // The arguments are swapped so later times lead: for times 2000 (a) and 1000 (b),
                // Long.compare(1000, 2000) is -1, so a comes first.
                return Long.compare(millis(b), millis(a));
            }
        }));
    }

    private static long millis(AttendeeInfo attendee) {
        // An empty string maps to 0, so an undated attendee ranks after any positive time; other
        // non-numeric text makes Long.parseLong throw NumberFormatException.
        return attendee.getCreate_time_mili().isEmpty() ? 0 : Long.parseLong(attendee.getCreate_time_mili());
    }
}
