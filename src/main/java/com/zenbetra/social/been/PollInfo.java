/*
 * Parcelable bean that carries only the Facebook id string it inherits, and whose CREATOR rebuilds
 * it from a parcel.
 */
package com.zenbetra.social.been;

import android.os.Parcel;

/**
 * A poll; it carries its poster's Facebook id Base64-encoded.
 */
public class PollInfo extends FacebookIdBeen {

    public static final Creator<PollInfo> CREATOR = new Creator<PollInfo>() {
        @Override
        public PollInfo createFromParcel(Parcel in) {
            PollInfo bean = new PollInfo();
            // readFrom reads the one string that writeToParcel wrote, so both sides must keep the
            // same order.
            bean.readFrom(in);
            return bean;
        }

        @Override
        public PollInfo[] newArray(int size) {
            return new PollInfo[size];
        }
    };
}
