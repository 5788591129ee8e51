package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A mutual connection of an attendee. Only the Facebook id travels with it.
 */
public class MutualFriends implements Parcelable {

    private String fb_id;

    public MutualFriends() {
    }

    private MutualFriends(Parcel in) {
        fb_id = in.readString();
    }

    public String getFb_id() {
        return fb_id;
    }

    public void setFb_id(String fb_id) {
        this.fb_id = fb_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fb_id);
    }

    public static final Creator<MutualFriends> CREATOR = new Creator<MutualFriends>() {
        @Override
        public MutualFriends createFromParcel(Parcel in) {
            return new MutualFriends(in);
        }

        @Override
        public MutualFriends[] newArray(int size) {
            return new MutualFriends[size];
        }
    };
}
