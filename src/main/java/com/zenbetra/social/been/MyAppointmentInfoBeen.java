/*
 * Carries one appointment's three ids between screens as a Parcelable. writeToParcel writes the
 * receiver id, then the sender's Facebook id, then the receiver's Facebook id, and the private
 * Parcel constructor reads them back in that order through CREATOR. Unlike AttendeeInfo, every
 * field starts as null.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An appointment between two users: the receiver's user id and both parties' Facebook ids.
 */
public class MyAppointmentInfoBeen implements Parcelable {

    /**
     * Null until set, as are the two Facebook id fields below.
     */
    private String recevier_id;
    private String sender_fb_id;
    private String receiver_fb_id;

    public MyAppointmentInfoBeen() {
    }

    /**
     * Must read in the same order as writeToParcel; swapping the two Facebook id reads would
     * exchange sender and receiver.
     */
    private MyAppointmentInfoBeen(Parcel in) {
        // A null field was written as null and reads back as null.
        recevier_id = in.readString();
        sender_fb_id = in.readString();
        receiver_fb_id = in.readString();
    }

    public String getRecevier_id() {
        return recevier_id;
    }

    public void setRecevier_id(String recevier_id) {
        this.recevier_id = recevier_id;
    }

    public String getSender_fb_id() {
        return sender_fb_id;
    }

    public void setSender_fb_id(String sender_fb_id) {
        this.sender_fb_id = sender_fb_id;
    }

    public String getReceiver_fb_id() {
        return receiver_fb_id;
    }

    public void setReceiver_fb_id(String receiver_fb_id) {
        this.receiver_fb_id = receiver_fb_id;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recevier_id);
        dest.writeString(sender_fb_id);
        dest.writeString(receiver_fb_id);
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild the object from a
     * Parcel.
     */
    public static final Creator<MyAppointmentInfoBeen> CREATOR = new Creator<MyAppointmentInfoBeen>() {
        @Override
        public MyAppointmentInfoBeen createFromParcel(Parcel in) {
            return new MyAppointmentInfoBeen(in);
        }

        @Override
        public MyAppointmentInfoBeen[] newArray(int size) {
            return new MyAppointmentInfoBeen[size];
        }
    };
}
