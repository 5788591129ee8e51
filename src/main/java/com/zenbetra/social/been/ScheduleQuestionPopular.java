package com.zenbetra.social.been;

import android.os.Parcel;

/**
 * A popular question asked at a session. Only the Facebook id travels with it.
 */
public class ScheduleQuestionPopular extends FacebookIdBeen {

    public static final Creator<ScheduleQuestionPopular> CREATOR = new Creator<ScheduleQuestionPopular>() {
        @Override
        public ScheduleQuestionPopular createFromParcel(Parcel in) {
            ScheduleQuestionPopular bean = new ScheduleQuestionPopular();
            bean.readFrom(in);
            return bean;
        }

        @Override
        public ScheduleQuestionPopular[] newArray(int size) {
            return new ScheduleQuestionPopular[size];
        }
    };
}
