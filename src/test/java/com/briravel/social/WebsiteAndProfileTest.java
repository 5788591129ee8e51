/*
 * Robolectric tests for two web screens and one key-hash helper. HubiloWebsite is expected to load
 * a fixed site with JavaScript on, and on back to finish and start HomeActivity.
 * LoadFacebookUserPublicUrl reads whichever known extra carries a bean, builds a profile address
 * from that bean's Facebook id and loads it in its WebView. The profile helper launches that
 * screen with at most one extra and returns the last URL the shadow WebView recorded. The last
 * test expects EventListFragmentOrganizer.printKeyHash to equal a Base64 SHA-1 of the package's
 * last signature.
 */
package com.briravel.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Parcelable;
import android.util.Base64;
import android.webkit.WebView;

import com.zenbetra.fragmentorganization.EventListFragmentOrganizer;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.BookmarkListUser;
import com.zenbetra.social.been.DiscussionForumInfo;
import com.zenbetra.social.been.FetchAllNote;
import com.zenbetra.social.been.MutualFriends;
import com.zenbetra.social.been.MyAppointmentInfoBeen;
import com.zenbetra.social.been.PollInfo;
import com.zenbetra.social.been.ScheduleQuestionPopular;
import com.zenbetra.social.been.ScheduleQuestionRecent;
import com.zenbetra.social.helper.GeneralHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class WebsiteAndProfileTest {

    /**
     * Every expected profile URL is this base followed by the id the bean carries.
     */
    private static final String FB = "https://www.facebook.com/";

    /** Opens the profile screen with the bean under the key (none when key is null); gives the URL it loaded. */
    private static String profile(String key, Parcelable bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadFacebookUserPublicUrl.class);
        if (key != null) {
            intent.putExtra(key, bean);
        }
        // A null intent makes Robolectric supply its default one, so the screen sees no extras at
        // all; otherwise the intent holds exactly one extra.
        Activity screen = Robolectric.buildActivity(LoadFacebookUserPublicUrl.class, key == null ? null : intent).setup().get();
        // getLastLoadedUrl stays null when the screen never calls loadUrl, which is what
        // withoutAKnownExtraNothingLoads checks for.
        return shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void websiteLoadsPlatformAndBackOpensHome() {
        HubiloWebsite site = Robolectric.buildActivity(HubiloWebsite.class).setup().get();
        WebView web = site.findViewById(R.id.hubilo_website);
        assertEquals("http://www.event-platform.example/", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // The shadow records the started intent instead of launching it, so the next started
        // activity can be read back afterwards.
        site.onBackPressed();
        assertTrue(site.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(site).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachExtraOpensThatPersonsProfile() throws Exception {
        String[] keys = {"attendee_facebook", "bookmark_attendee_facebook", "note_attendee_facebook",
                "popular_attendee_facebook", "discussion_attendee_facebook", "recent_attendee_facebook",
                "attendee_mutual_connection_pref", "polls_attendee_activity_class_pref", "attendee_approved_list_pref"};
        // Nine keys but eight beans: indexes 0 to 7 pair each key with the bean at the same index,
        // and index 8 uses the appointment built below.
        Parcelable[] beans = {new AttendeeInfo(), new BookmarkListUser(), new FetchAllNote(), new ScheduleQuestionPopular(),
                new DiscussionForumInfo(), new ScheduleQuestionRecent(), new MutualFriends(), new PollInfo()};
        MyAppointmentInfoBeen appointment = new MyAppointmentInfoBeen();
        appointment.setRecevier_id("2");
        appointment.setReceiver_fb_id("aarav.shah");
        // The logged-in user equals the appointment's receiver id "2", so for the last key the
        // sender's id is expected.
        new GeneralHelper(RuntimeEnvironment.getApplication()).savePreferences("logged_in_user_id", "2");
        for (int i = 0; i < keys.length; i++) {
            String id = "person" + i;
            // These seven bean classes each have setFb_id(String) but share no type that declares
            // it, so the setter is called by reflection.
            if (i < 7) {
                beans[i].getClass().getMethod("setFb_id", String.class).invoke(beans[i], id);
            } else if (i == 7) {
                ((PollInfo) beans[i]).setFb_id(Base64.encodeToString(id.getBytes("UTF-8"), Base64.DEFAULT));
            } else {
                appointment.setSender_fb_id(id);
            }
            // The key doubles as the assertion message, so a failure names the extra that opened
            // the wrong profile. PollInfo holds its id Base64-encoded, so "person7" is expected
            // back decoded.
            assertEquals(keys[i], FB + id, profile(keys[i], i < 8 ? beans[i] : appointment));
        }

        // The organizer is the sender here, so the receiver's profile opens.
        new GeneralHelper(RuntimeEnvironment.getApplication()).savePreferences("logged_in_user_id", "1");
        assertEquals(FB + "aarav.shah", profile("attendee_approved_list_pref", appointment));
    }

    @Test
    public void withoutAKnownExtraNothingLoads() {
        assertNull(profile(null, null));
        // A key the screen does not know loads nothing, even with a bean attached.
        assertNull(profile("unknown_key", new BookmarkListUser()));
    }

    @Test
    public void keyHashIsBase64Sha1OfSigningKey() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageManager manager = activity.getPackageManager();
        PackageInfo mutable = shadowOf(manager).getInternalMutablePackageInfo(activity.getPackageName());
        // Robolectric's package info may carry no signatures; one is added to the mutable copy so
        // getPackageInfo returns a non-empty array and the digest has input.
        if (mutable.signatures == null || mutable.signatures.length == 0) {
            mutable.signatures = new Signature[]{new Signature("3082a1b2c3d4")};
        }
        Signature[] signatures = manager.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        // Only the last signature is hashed. Base64.DEFAULT ends its output with a newline, so the
        // expected string carries that newline too.
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[signatures.length - 1].toByteArray());
        assertEquals(Base64.encodeToString(digest, Base64.DEFAULT), EventListFragmentOrganizer.printKeyHash(activity));
    }
}
