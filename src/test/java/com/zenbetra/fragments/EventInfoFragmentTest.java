/*
 * Drives HomeActivity under Robolectric against the server that StubServerSupport starts, checking
 * the event detail, the join flow, header icons, the floating menu and back handling. Each test
 * writes preferences through GeneralHelper and UsaerLoginPreferenceUtil before an activity is
 * built, because the activity reads them while it is set up; open keeps that order and then waits
 * until the event name is filled. Server answers are handled off the main thread, so tests poll
 * with StubServerSupport.waitFor or, when nothing visible changes, call drain. The text and click
 * helpers accept either the activity or a dialog.
 */
package com.zenbetra.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Printer;
import com.briravel.social.EventAppWebview;
import com.briravel.social.HomeActivity;
import com.briravel.social.HomeActivityOrganizerEvents;
import com.briravel.social.LoginSocial;
import com.briravel.social.MessageActivityFragment;
import com.briravel.social.NotificationActivityFragment;
import com.briravel.social.TermsConditionWebView;
import com.briravel.social.R;
import com.briravel.social.StubServerSupport;
import com.briravel.social.TicketingActivity;
import com.hubilo.floatingbutton.FloatingActionMenu;
import com.uber.sdk.android.rides.RideRequestActivity;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The event detail as a row of the organizer's events opens it: the event id stored, then
 * HomeActivity started, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class EventInfoFragmentTest {

    /**
     * Writes the same preferences HomeActivity reads: the event id and login keys must be saved
     * here before an activity is built.
     */
    private final GeneralHelper prefs = new GeneralHelper(RuntimeEnvironment.getApplication());

    /**
     * Runs once for the class, so every test talks to the same running server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServerSupport.start();
    }

    /** Logs the user in (null: nobody), opens the event and waits for its detail. */
    private HomeActivity open(String eventId, String userId, String email) throws Exception {
        // Saved before buildActivity, since setup runs the activity's creation, which loads the
        // event named here.
        prefs.savePreferences(UtilityEventApp.EVENT_ID, eventId);
        // A null user leaves earlier login values in place rather than clearing them, so tests
        // that want a guest first call saveRegisterCompleately(false).
        if (userId != null) {
            prefs.savePreferences("logged_in_user_id", userId);
            prefs.savePreferences("logged_in_email_id", email);
            new UsaerLoginPreferenceUtil(RuntimeEnvironment.getApplication()).saveRegisterCompleately(true);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView name = home.findViewById(R.id.tvEventName);
        // The name is filled only once the server's event answer has been handled, so later
        // assertions see the loaded detail.
        StubServerSupport.waitFor(() -> name.length() > 0);
        return home;
    }

    private static String text(Object holder, int id) {
        // Only a Dialog or a HomeActivity works here; any other holder fails with a
        // ClassCastException, as does a view that is not a TextView on the next line.
        View view = holder instanceof Dialog ? ((Dialog) holder).findViewById(id) : ((HomeActivity) holder).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /**
     * Takes the same holder types as text and clicks whatever view the id finds.
     */
    private static void click(Object holder, int id) {
        (holder instanceof Dialog ? ((Dialog) holder).findViewById(id) : ((HomeActivity) holder).findViewById(id)).performClick();
    }

    /** Waits until every request started so far has answered and its answer was handled. */
    private static void drain() throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        // SERIAL_EXECUTOR runs its tasks one at a time in order, so this marker runs only after
        // every task queued earlier has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        StubServerSupport.waitFor(done::get);
        // Runs the results those tasks posted back to the main thread, so their effects show
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheEventFromTheServer() throws Exception {
        HomeActivity home = open("839", null, null);
        // The action bar is hidden on this screen.
        assertFalse(home.getSupportActionBar().isShowing());
        assertEquals("Tech Networking Summit", text(home, R.id.tvEventName));
        Calendar start = Calendar.getInstance();
        // The expected strings are built from the start time the activity stored, not from a fixed
        // date, so they follow whatever the server sent.
        start.setTimeInMillis(Long.parseLong(prefs.loadPreferences("event_start_date_milli")));
        int day = start.get(Calendar.DAY_OF_MONTH);
        // Ordinal suffix: 11 to 13 always take "th"; otherwise the last digit picks it, e.g. 22
        // gives 22 % 10 = 2, "nd", and 31 gives 1, "st".
        String suffix = day >= 11 && day <= 13 ? "th" : new String[]{"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"}[day % 10];
        assertEquals(day + suffix + " " + new SimpleDateFormat("MMMM, yyyy", Locale.US).format(start.getTime()),
                text(home, R.id.tvDateEvent).trim());
        // Expects the weekday, the word "at" and a 12-hour time with AM or PM, in the US locale.
        assertEquals(new SimpleDateFormat("EEEE 'at' hh:mm a", Locale.US).format(start.getTime()), text(home, R.id.tvTimeEvent));
        // Either 29 or 30 is accepted, and the failure message shows the actual text.
        assertTrue(text(home, R.id.tvDaysRemaining), text(home, R.id.tvDaysRemaining).matches("(29|30) Days to go"));
        // Any single-digit count from 3 to 9 passes.
        assertTrue(text(home, R.id.tvPeopleGoing), text(home, R.id.tvPeopleGoing).matches("[3-9] People Going"));
        assertEquals("Chennai", text(home, R.id.tvLocation));
        assertEquals("Two days of talks and networking for people in tech.", text(home, R.id.tvDetail));

        // Clicking the drawer icon starts opening the drawer held in the static
        // HomeActivity.drawer.
        click(home, R.id.ivDrawer);
        // Robolectric draws no frames: computeScroll is the step a frame takes once the slide is over
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeActivity.drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HomeActivity.drawer.isDrawerOpen(GravityCompat.START));
    }

    /**
     * Four users and events give four join-button states; each open builds a new activity over the
     * preferences saved last.
     */
    @Test
    public void joinButtonFollowsMembershipTicketingAndEnd() throws Exception {
        // member of a free event
        assertEquals(View.GONE, open("839", "2", "aarav@example.com").findViewById(R.id.btnJoin).getVisibility());
        // non-member of a paid event: the server's button name
        HomeActivity paid = open("840", "4", "carlos@example.com");
        assertEquals(View.VISIBLE, paid.findViewById(R.id.btnJoin).getVisibility());
        assertEquals("BUY TICKETS", text(paid, R.id.btnJoin));
        // member of a paid event who may buy again
        assertEquals("BUY MORE TICKETS", text(open("840", "3", "bella@example.com"), R.id.btnJoin));
        // a non-member once the event has ended
        assertEquals(View.GONE, open("841", "4", "carlos@example.com").findViewById(R.id.btnJoin).getVisibility());
    }

    @Test
    public void joinByEmailAndCodeMakesTheUserAMember() throws Exception {
        // User 6 is not yet a member of event 839, so the button offers JOIN.
        HomeActivity home = open("839", "6", "evan@example.com");
        assertEquals("JOIN", text(home, R.id.btnJoin));
        click(home, R.id.btnJoin);
        // The join click shows a dialog; the latest one is taken as that dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The email field starts filled from the logged-in email saved by open.
        assertEquals("evan@example.com", text(dialog, R.id.etEnterEmail));
        click(dialog, R.id.tvSendEmail);
        // The code section becomes visible only after the server has accepted the email; the code
        // the server issued for that address is then typed in.
        StubServerSupport.waitFor(() -> dialog.findViewById(R.id.linearOTPPop).getVisibility() == View.VISIBLE);
        ((EditText) dialog.findViewById(R.id.etEnterOtp)).setText(StubServerSupport.lastCode("evan@example.com"));
        click(dialog, R.id.tvSendOTP);
        // A correct code makes the activity finish and start a new HomeActivity, checked just
        // below.
        StubServerSupport.waitFor(home::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // the restarted screen learns the membership from the server
        prefs.savePreferences("user_community_exist", "0");
        HomeActivity again = open("839", "6", "evan@example.com");
        assertEquals("1", prefs.loadPreferences("user_community_exist"));
        assertEquals(View.GONE, again.findViewById(R.id.btnJoin).getVisibility());
    }

    @Test
    public void joinDialogRefusesEmptyFieldsUnknownEmailAndWrongCode() throws Exception {
        HomeActivity home = open("839", "4", "carlos@example.com");
        click(home, R.id.btnJoin);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText email = dialog.findViewById(R.id.etEnterEmail);
        // Whitespace only counts as empty: the toast appears at once, with no request made.
        email.setText("  ");
        click(dialog, R.id.tvSendEmail);
        assertEquals("Please enter email id first", ShadowToast.getTextOfLatestToast());
        email.setText("nobody@example.com");
        click(dialog, R.id.tvSendEmail);
        // An unknown email is refused only after the server answers, and the email section stays
        // visible.
        StubServerSupport.waitFor(() -> "Email not registered".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.linearEmailPop).getVisibility());

        email.setText("carlos@example.com");
        click(dialog, R.id.tvSendEmail);
        StubServerSupport.waitFor(() -> dialog.findViewById(R.id.linearOTPPop).getVisibility() == View.VISIBLE);
        // An empty code is refused locally with a toast.
        click(dialog, R.id.tvSendOTP);
        assertEquals("Please enter OTP first", ShadowToast.getTextOfLatestToast());
        // The terms link in the code section opens TermsConditionWebView.
        click(dialog, R.id.tvTermsOTP);
        assertEquals(TermsConditionWebView.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ((EditText) dialog.findViewById(R.id.etEnterOtp)).setText("12345");
        click(dialog, R.id.tvSendOTP);
        // A wrong code changes nothing visible, so drain waits for the answer to be handled before
        // checking the dialog, the activity and the flag are unchanged.
        drain();
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());
        assertEquals("0", prefs.loadPreferences("user_community_exist"));
    }

    @Test
    public void joinAddsAMemberDirectlyWhenNoCodeIsAsked() throws Exception {
        // Open Coffee has no end time: the detail still fills in and the join button shows
        HomeActivity home = open("843", "7", "farah@example.com");
        assertEquals("JOIN", text(home, R.id.btnJoin));
        click(home, R.id.btnJoin);
        // The button hides at once on click, before the server confirms; the membership flag turns
        // to 1 only after the answer.
        assertEquals(View.GONE, home.findViewById(R.id.btnJoin).getVisibility());
        StubServerSupport.waitFor(() -> prefs.loadPreferences("user_community_exist").equals("1"));
        // Reset, then reopened, to show the membership comes back from the server.
        prefs.savePreferences("user_community_exist", "0");
        open("843", "7", "farah@example.com");
        assertEquals("1", prefs.loadPreferences("user_community_exist"));
    }

    @Test
    public void otherLabelsAndUnregisteredUsers() throws Exception {
        // Event 842 closes registrations, so the join click only shows a toast.
        click(open("842", "4", "carlos@example.com"), R.id.btnJoin);
        assertEquals("Registrations are closed for the event", ShadowToast.getTextOfLatestToast());
        HomeActivity paid = open("840", "4", "carlos@example.com");
        // For a paid event the join button opens TicketingActivity.
        click(paid, R.id.btnJoin);
        assertEquals(TicketingActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());

        // Marks registration incomplete so the guest opened next is sent to LoginSocial instead of
        // joining.
        new UsaerLoginPreferenceUtil(RuntimeEnvironment.getApplication()).saveRegisterCompleately(false);
        HomeActivity guest = open("839", null, null);
        click(guest, R.id.btnJoin);
        assertEquals(LoginSocial.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void headerIconsBadgesAndMapMarker() throws Exception {
        // Built without open because the controller is needed later to pause and resume the same
        // activity.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        prefs.savePreferences(UtilityEventApp.EVENT_ID, "840");
        prefs.savePreferences("logged_in_user_id", "4");
        new UsaerLoginPreferenceUtil(RuntimeEnvironment.getApplication()).saveRegisterCompleately(true);
        HomeActivity home = controller.setup().get();
        StubServerSupport.waitFor(() -> text(home, R.id.tvEventName).length() > 0);
        // The logged-in user's unread message badge shows a count of 2.
        assertEquals(View.VISIBLE, home.findViewById(R.id.relMessageBadge).getVisibility());
        assertEquals("2", text(home, R.id.tvMessageCount));
        // the marker is titled with the address and placed at the lat/lng loaded before the map is
        // ready again on resume
        controller.pause().resume();
        // The marker text is read from the first TextView nested in the map container.
        String marker = firstText(home.findViewById(R.id.mapInfo));
        assertEquals("Bangalore (12.9716,77.5946)", marker);

        // Opening messages hides the badge and starts MessageActivityFragment.
        click(home, R.id.ivMessage);
        assertEquals(View.GONE, home.findViewById(R.id.relMessageBadge).getVisibility());
        assertEquals(MessageActivityFragment.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.ivNotification);
        assertEquals(NotificationActivityFragment.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // As a guest the badge stays hidden and the message icon leads to LoginSocial.
        new UsaerLoginPreferenceUtil(RuntimeEnvironment.getApplication()).saveRegisterCompleately(false);
        HomeActivity guest = open("839", null, null);
        assertEquals(View.GONE, guest.findViewById(R.id.relMessageBadge).getVisibility());
        click(guest, R.id.ivMessage);
        assertEquals(LoginSocial.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Follows the first child down until it reaches a TextView; an empty group gives "", and any
     * other leaf view fails the ViewGroup cast.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        return group.getChildCount() == 0 ? "" : firstText(group.getChildAt(0));
    }

    @Test
    public void callDialogHidesAnEmptyRow() throws Exception {
        // Event 840 gives no phone number, so the call row is hidden while the email row shows.
        click(open("840", null, null), R.id.fb_call);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.tvCallEvent).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ivCallEvent).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvEmailEvent).getVisibility());
        assertEquals("design@example.com", text(dialog, R.id.tvEmailEvent));
    }

    @Test
    public void floatingMenuSharesChecksInAndCallsACab() throws Exception {
        HomeActivity home = open("839", null, null);
        ShadowActivity shadow = shadowOf(home);
        click(home, R.id.fb_Share);
        // Sharing starts a chooser, so the shared intent is unwrapped from its EXTRA_INTENT extra.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String shared = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("Event Name: Tech Networking Summit") && shared.contains("Event Address: Chennai")
                && shared.contains("Event Date: " + text(home, R.id.tvDateEvent)));

        // Check-in opens the Printer activity.
        click(home, R.id.fb_CheckIn);
        assertEquals(Printer.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        click(home, R.id.fb_callcab);
        ShadowActivity.IntentForResult ride = shadow.getNextStartedActivityForResult();
        assertEquals(RideRequestActivity.class.getName(), ride.intent.getComponent().getClassName());
        // The cab request is started for a result with request code 12345.
        assertEquals(12345, ride.requestCode);
    }

    @Test
    public void websiteIconRecordsTheHitAndOpensTheSite() throws Exception {
        HomeActivity home = open("839", "2", "aarav@example.com");
        click(home, R.id.ivWebsiteEvent);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(EventAppWebview.class.getName(), web.getComponent().getClassName());
        // The hit is recorded by a request that ends in a log line, so drain waits for it before
        // the log is searched.
        drain();
        assertTrue(ShadowLog.getLogsForTag("EventApp").stream().anyMatch(
                log -> log.msg.startsWith("User hit answer: ") && log.msg.contains("\"status\":\"Success\"") && log.msg.contains("\"hits\"")));

        // Built from the intent actually started, so the title and URL come from the extras the
        // icon put on it.
        EventAppWebview site = Robolectric.buildActivity(EventAppWebview.class, web).setup().get();
        assertEquals("Event Website", site.getSupportActionBar().getTitle());
        assertEquals("http://summit.example.com", shadowOf((android.webkit.WebView) site.findViewById(R.id.webviewEvent)).getLastLoadedUrl());
    }

    @Test
    public void readMoreToggles() throws Exception {
        HomeActivity home = open("839", null, null);
        // the short description shows whole, without the toggle
        assertEquals(View.GONE, home.findViewById(R.id.tvReadMore).getVisibility());
        TextView detail = home.findViewById(R.id.tvDetail);
        // The first click collapses the text to 5 lines and offers MORE; the second lifts the
        // limit to Integer.MAX_VALUE and offers LESS.
        click(home, R.id.tvReadMore);
        assertEquals(5, detail.getMaxLines());
        assertEquals("MORE", text(home, R.id.tvReadMore));
        click(home, R.id.tvReadMore);
        assertEquals(Integer.MAX_VALUE, detail.getMaxLines());
        assertEquals("LESS", text(home, R.id.tvReadMore));
    }

    @Test
    public void backClosesTheMenuThenAsksAndReturnsToTheEvents() throws Exception {
        HomeActivity home = open("839", null, null);
        FloatingActionMenu menu = home.findViewById(R.id.float_menu);
        // Clicking the menu's last child opens the menu, which the first back press must close.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        back(home);
        assertFalse(menu.isOpened());
        // The first back only closes the menu; no confirmation dialog is shown yet.
        assertNull(ShadowDialog.getLatestDialog());

        // With the menu closed, back asks for confirmation; accepting starts
        // HomeActivityOrganizerEvents and finishes this activity.
        back(home);
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivityOrganizerEvents.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    private static void back(HomeActivity home) {
        // Sends both key-down and key-up so handling that reacts to either edge of the press sees
        // a full press.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Runs whatever the key handling posted before the caller checks the menu or dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
