/*
 * Passes the attendee list to the base adapter after running it through sorted with a comparator
 * on first names in reverse alphabetical order, ignoring case.
 */
package com.zenbetra.adapter;

import android.app.Activity;

import com.zenbetra.social.been.AttendeeInfo;

import java.util.Comparator;
import java.util.List;

/**
 * Attendees by first name, Z to A, ignoring case.
 */
public class CustomAdapterAttendeeListZA extends CustomAdapterAttendeeList {

    public CustomAdapterAttendeeListZA(Activity mActivity, List<AttendeeInfo> attendeeList) {
        super(mActivity, sorted(attendeeList, new Comparator<AttendeeInfo>() {
            @Override
            public int compare(AttendeeInfo a, AttendeeInfo b) {
                // Comparing b to a reverses the A-to-Z order: "Bob" comes before "anna", and
                // "Anna" and "anna" compare as equal.
                return b.getFirstname().compareToIgnoreCase(a.getFirstname());
            }
        }));
    }
}
