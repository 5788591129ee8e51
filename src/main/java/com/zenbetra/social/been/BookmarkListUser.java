package com.zenbetra.social.been;

import android.os.Parcel;

/**
 * A user on the bookmark list. Only the Facebook id travels with it.
 */
public class BookmarkListUser extends FacebookIdBeen {

    public static final Creator<BookmarkListUser> CREATOR = new Creator<BookmarkListUser>() {
        @Override
        public BookmarkListUser createFromParcel(Parcel in) {
            BookmarkListUser bean = new BookmarkListUser();
            bean.readFrom(in);
            return bean;
        }

        @Override
        public BookmarkListUser[] newArray(int size) {
            return new BookmarkListUser[size];
        }
    };
}
