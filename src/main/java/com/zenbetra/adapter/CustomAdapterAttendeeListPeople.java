package com.zenbetra.adapter;

import android.app.Activity;

import com.zenbetra.social.been.AttendeeInfo;

import java.util.List;

/**
 * People who viewed the user's profile, in the order the server lists them.
 */
public class CustomAdapterAttendeeListPeople extends CustomAdapterAttendeeList {

    public CustomAdapterAttendeeListPeople(Activity mActivity, List<AttendeeInfo> attendeeList) {
        super(mActivity, attendeeList);
    }
}
