/*
 * Passes the attendee list, run through sorted with a comparator on first names, to the base
 * adapter, which then shows the attendees in that order.
 */
package com.zenbetra.adapter;

import android.app.Activity;

import com.zenbetra.social.been.AttendeeInfo;

import java.util.Comparator;
import java.util.List;

/**
 * Attendees by first name, A to Z, ignoring case.
 */
public class CustomAdapterAttendeeListAZ extends CustomAdapterAttendeeList {

    public CustomAdapterAttendeeListAZ(Activity mActivity, List<AttendeeInfo> attendeeList) {
        super(mActivity, sorted(attendeeList, new Comparator<AttendeeInfo>() {
            @Override
            public int compare(AttendeeInfo a, AttendeeInfo b) {
                // compareToIgnoreCase puts "anna" before "Bob"; a plain compareTo would put "Bob"
                // first, because uppercase letters sort before lowercase ones.
                return a.getFirstname().compareToIgnoreCase(b.getFirstname());
            }
        }));
    }
}
