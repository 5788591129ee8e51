package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A post on the discussion forum. Only the Facebook id travels with it.
 */
public class DiscussionForumInfo implements Parcelable {

    private String fb_id;

    public DiscussionForumInfo() {
    }

    private DiscussionForumInfo(Parcel in) {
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

    public static final Creator<DiscussionForumInfo> CREATOR = new Creator<DiscussionForumInfo>() {
        @Override
        public DiscussionForumInfo createFromParcel(Parcel in) {
            return new DiscussionForumInfo(in);
        }

        @Override
        public DiscussionForumInfo[] newArray(int size) {
            return new DiscussionForumInfo[size];
        }
    };
}
