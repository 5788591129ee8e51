package com.zenbetra.social.been;

import android.os.Parcel;

/**
 * A post on the discussion forum. Only the Facebook id travels with it.
 */
public class DiscussionForumInfo extends FacebookIdBeen {

    public static final Creator<DiscussionForumInfo> CREATOR = new Creator<DiscussionForumInfo>() {
        @Override
        public DiscussionForumInfo createFromParcel(Parcel in) {
            DiscussionForumInfo bean = new DiscussionForumInfo();
            bean.readFrom(in);
            return bean;
        }

        @Override
        public DiscussionForumInfo[] newArray(int size) {
            return new DiscussionForumInfo[size];
        }
    };
}
