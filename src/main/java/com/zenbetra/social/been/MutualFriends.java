package com.zenbetra.social.been;

import android.os.Parcel;

/**
 * A mutual connection of an attendee. Only the Facebook id travels with it.
 */
public class MutualFriends extends FacebookIdBeen {

    public static final Creator<MutualFriends> CREATOR = new Creator<MutualFriends>() {
        @Override
        public MutualFriends createFromParcel(Parcel in) {
            MutualFriends bean = new MutualFriends();
            bean.readFrom(in);
            return bean;
        }

        @Override
        public MutualFriends[] newArray(int size) {
            return new MutualFriends[size];
        }
    };
}
