/*
 * Holds one attendee's profile text and a bookmark flag, and converts them to and from a Parcel.
 * writeToParcel writes the twelve strings and then the flag as an int. CREATOR rebuilds the object
 * through the private Parcel constructor, which reads the values back in that same order. The
 * attendee list adapters sort on firstname and create_time_mili, so those two fields must stay
 * non-null and, for the time, numeric or empty.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One attendee of an event's community list. Every text field is "" until set, so adapters can
 * compare and sort without null checks. It travels to LoadFacebookUserPublicUrl as a parcelable.
 */
public class AttendeeInfo implements Parcelable {
    /**
     * The "" defaults apply only to objects created with the no-argument constructor; every setter
     * accepts null and stores it as given.
     */
    private String user_id = "";
    /**
     * CustomAdapterAttendeeListAZ and CustomAdapterAttendeeListZA call compareToIgnoreCase on this
     * value, so a null here makes their sort throw NullPointerException.
     */
    private String firstname = "";
    private String lastname = "";
    private String profile_img = "";
    private String aboutme = "";
    private String designation = "";
    private String organization = "";
    private String linkedin_public_url = "";
    private String fb_id = "";
    private String twitter_public_url = "";
    /**
     * Epoch milliseconds as text. CustomAdapterAttendeeListRecent parses it with Long.parseLong,
     * so the value must be digits or "", which it treats as 0.
     */
    private String create_time_mili = "";
    /**
     * Kept separate from bookmarked; nothing in this class keeps the two in step.
     */
    private String is_bookmark = "";
    private boolean bookmarked;

    public AttendeeInfo() {
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them; moving a single read
     * shifts every later field into the wrong place.
     */
    private AttendeeInfo(Parcel in) {
        // readString returns null when null was written, so a field set to null comes back null
        // rather than "".
        user_id = in.readString();
        firstname = in.readString();
        lastname = in.readString();
        profile_img = in.readString();
        aboutme = in.readString();
        designation = in.readString();
        organization = in.readString();
        linkedin_public_url = in.readString();
        fb_id = in.readString();
        twitter_public_url = in.readString();
        create_time_mili = in.readString();
        is_bookmark = in.readString();
        // Reads back the 1 or 0 that writeToParcel wrote; any other int also counts as false.
        bookmarked = in.readInt() == 1;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getProfile_img() {
        return profile_img;
    }

    public void setProfile_img(String profile_img) {
        this.profile_img = profile_img;
    }

    public String getAboutme() {
        return aboutme;
    }

    public void setAboutme(String aboutme) {
        this.aboutme = aboutme;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getLinkedin_public_url() {
        return linkedin_public_url;
    }

    public void setLinkedin_public_url(String linkedin_public_url) {
        this.linkedin_public_url = linkedin_public_url;
    }

    public String getFb_id() {
        return fb_id;
    }

    public void setFb_id(String fb_id) {
        this.fb_id = fb_id;
    }

    public String getTwitter_public_url() {
        return twitter_public_url;
    }

    public void setTwitter_public_url(String twitter_public_url) {
        this.twitter_public_url = twitter_public_url;
    }

    public String getCreate_time_mili() {
        return create_time_mili;
    }

    /**
     * Accepts digits or "" if the list is to be sorted by time; other text makes the Recent
     * adapter's parse throw.
     */
    public void setCreate_time_mili(String create_time_mili) {
        this.create_time_mili = create_time_mili;
    }

    public String getIs_bookmark() {
        return is_bookmark;
    }

    public void setIs_bookmark(String is_bookmark) {
        this.is_bookmark = is_bookmark;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(profile_img);
        dest.writeString(aboutme);
        dest.writeString(designation);
        dest.writeString(organization);
        dest.writeString(linkedin_public_url);
        dest.writeString(fb_id);
        dest.writeString(twitter_public_url);
        dest.writeString(create_time_mili);
        dest.writeString(is_bookmark);
        // Parcel has no boolean write method here, so the flag is stored as 1 for true and 0 for
        // false.
        dest.writeInt(bookmarked ? 1 : 0);
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild the object from a
     * Parcel.
     */
    public static final Creator<AttendeeInfo> CREATOR = new Creator<AttendeeInfo>() {
        @Override
        public AttendeeInfo createFromParcel(Parcel in) {
            return new AttendeeInfo(in);
        }

        @Override
        public AttendeeInfo[] newArray(int size) {
            // Used when an array of attendees is read from a Parcel.
            return new AttendeeInfo[size];
        }
    };
}
