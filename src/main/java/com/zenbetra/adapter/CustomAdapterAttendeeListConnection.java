package com.zenbetra.adapter;

import android.app.Activity;

import com.zenbetra.social.been.AttendeeInfo;

import java.util.List;

/**
 * The user's connections at the event, in the order the server lists them.
 */
public class CustomAdapterAttendeeListConnection extends CustomAdapterAttendeeList {

    public CustomAdapterAttendeeListConnection(Activity mActivity, List<AttendeeInfo> attendeeList) {
        super(mActivity, attendeeList);
    }
}
