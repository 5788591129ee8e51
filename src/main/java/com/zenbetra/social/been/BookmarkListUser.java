package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user on the bookmark list. Only the Facebook id travels with it.
 */
public class BookmarkListUser implements Parcelable {

    private String fb_id;

    public BookmarkListUser() {
    }

    private BookmarkListUser(Parcel in) {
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

    public static final Creator<BookmarkListUser> CREATOR = new Creator<BookmarkListUser>() {
        @Override
        public BookmarkListUser createFromParcel(Parcel in) {
            return new BookmarkListUser(in);
        }

        @Override
        public BookmarkListUser[] newArray(int size) {
            return new BookmarkListUser[size];
        }
    };
}
