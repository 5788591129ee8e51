package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A note about an attendee. Only the Facebook id travels with it.
 */
public class FetchAllNote implements Parcelable {

    private String fb_id;

    public FetchAllNote() {
    }

    private FetchAllNote(Parcel in) {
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

    public static final Creator<FetchAllNote> CREATOR = new Creator<FetchAllNote>() {
        @Override
        public FetchAllNote createFromParcel(Parcel in) {
            return new FetchAllNote(in);
        }

        @Override
        public FetchAllNote[] newArray(int size) {
            return new FetchAllNote[size];
        }
    };
}
