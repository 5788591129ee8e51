package com.zenbetra.social.been;

import android.os.Parcel;

/**
 * A recent question asked at a session. Only the Facebook id travels with it.
 */
public class ScheduleQuestionRecent extends FacebookIdBeen {

    public static final Creator<ScheduleQuestionRecent> CREATOR = new Creator<ScheduleQuestionRecent>() {
        @Override
        public ScheduleQuestionRecent createFromParcel(Parcel in) {
            ScheduleQuestionRecent bean = new ScheduleQuestionRecent();
            bean.readFrom(in);
            return bean;
        }

        @Override
        public ScheduleQuestionRecent[] newArray(int size) {
            return new ScheduleQuestionRecent[size];
        }
    };
}
