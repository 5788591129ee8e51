package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A recent question asked at a session. Only the Facebook id travels with it.
 */
public class ScheduleQuestionRecent implements Parcelable {

    private String fb_id;

    public ScheduleQuestionRecent() {
    }

    private ScheduleQuestionRecent(Parcel in) {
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

    public static final Creator<ScheduleQuestionRecent> CREATOR = new Creator<ScheduleQuestionRecent>() {
        @Override
        public ScheduleQuestionRecent createFromParcel(Parcel in) {
            return new ScheduleQuestionRecent(in);
        }

        @Override
        public ScheduleQuestionRecent[] newArray(int size) {
            return new ScheduleQuestionRecent[size];
        }
    };
}
