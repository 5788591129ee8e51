package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A popular question asked at a session. Only the Facebook id travels with it.
 */
public class ScheduleQuestionPopular implements Parcelable {

    private String fb_id;

    public ScheduleQuestionPopular() {
    }

    private ScheduleQuestionPopular(Parcel in) {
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

    public static final Creator<ScheduleQuestionPopular> CREATOR = new Creator<ScheduleQuestionPopular>() {
        @Override
        public ScheduleQuestionPopular createFromParcel(Parcel in) {
            return new ScheduleQuestionPopular(in);
        }

        @Override
        public ScheduleQuestionPopular[] newArray(int size) {
            return new ScheduleQuestionPopular[size];
        }
    };
}
