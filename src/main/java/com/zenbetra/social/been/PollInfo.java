package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A poll; it carries its poster's Facebook id Base64-encoded.
 */
public class PollInfo implements Parcelable {

    private String fb_id;

    public PollInfo() {
    }

    private PollInfo(Parcel in) {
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

    public static final Creator<PollInfo> CREATOR = new Creator<PollInfo>() {
        @Override
        public PollInfo createFromParcel(Parcel in) {
            return new PollInfo(in);
        }

        @Override
        public PollInfo[] newArray(int size) {
            return new PollInfo[size];
        }
    };
}
