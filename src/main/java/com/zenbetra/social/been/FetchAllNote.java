package com.zenbetra.social.been;

import android.os.Parcel;

/**
 * A note about an attendee. Only the Facebook id travels with it.
 */
public class FetchAllNote extends FacebookIdBeen {

    public static final Creator<FetchAllNote> CREATOR = new Creator<FetchAllNote>() {
        @Override
        public FetchAllNote createFromParcel(Parcel in) {
            FetchAllNote bean = new FetchAllNote();
            bean.readFrom(in);
            return bean;
        }

        @Override
        public FetchAllNote[] newArray(int size) {
            return new FetchAllNote[size];
        }
    };
}
