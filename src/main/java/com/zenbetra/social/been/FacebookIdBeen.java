package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the beans that carry only a person's Facebook id from a list to the profile screen.
 * Each subclass gives its own CREATOR, which fills a new instance with readFrom.
 */
public abstract class FacebookIdBeen implements Parcelable {

    private String fb_id;

    protected void readFrom(Parcel in) {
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
}
