/*
 * Drives the attendee section of the organizer home against the stub server started once in
 * server(). Helpers open the activity, wait until the recent list has an adapter, read first names
 * from its AttendeeInfo items, tap the floating menu, cut the network and store a login in shared
 * preferences. Each test then picks a panel through the menu and checks which layouts show, what
 * each list holds, or which toast or dialog appeared. Order checks use assertInOrder instead of
 * exact lists, so attendees added to the server data elsewhere do not break them.
 */
package com.zenbetra.fragmentorganization;

import static com.briravel.social.StubServerSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.briravel.social.HomeActivityOrganizerEvents;
import com.briravel.social.LoadFacebookUserPublicUrl;
import com.briravel.social.R;
import com.briravel.social.StubServerSupport;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The attendee list as the organizer home opens it, against the stub server (event 839: Aarav,
 * Bella, Dana, Dana newest; other tests may add members who joined).
 */
@RunWith(RobolectricTestRunner.class)
public class AttendeeFragmentOrganizerTest {

    @BeforeClass
    public static void server() throws Exception {
        // StubServerSupport.start returns at once after its first call in the run, since it checks
        // whether event.api.url is already set.
        StubServerSupport.start();
    }

    private HomeActivityOrganizerEvents open() {
        return Robolectric.buildActivity(HomeActivityOrganizerEvents.class).setup().get();
    }

    private HomeActivityOrganizerEvents openLoaded() throws Exception {
        // open returns right after setup; the attendee request finishes off the main thread, so
        // this polls with waitFor, which idles the main looper between checks.
        HomeActivityOrganizerEvents home = open();
        ListView recent = home.findViewById(R.id.lvAttendeeListRecent);
        waitFor(() -> recent.getAdapter() != null);
        return home;
    }

    private static List<String> firstNames(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each item is cast to AttendeeInfo, so a list backed by another item type throws
            // ClassCastException here.
            names.add(((AttendeeInfo) adapter.getItem(i)).getFirstname());
        }
        return names;
    }

    /**
     * Checks each adjacent pair of expected names in turn. For names [Dana, Bella, Aarav, X] and
     * expected Dana, Bella, Aarav: indexes 0 < 1 and 1 < 2 pass. A missing earlier name fails the
     * >= 0 test; a missing later name gives -1 and fails the < test.
     */
    private static void assertInOrder(List<String> names, String... expected) {
        for (int i = 1; i < expected.length; i++) {
            assertTrue(names.toString(), names.indexOf(expected[i - 1]) >= 0
                    && names.indexOf(expected[i - 1]) < names.indexOf(expected[i]));
        }
    }

    private static void tapMenuButton(HomeActivityOrganizerEvents home) {
        ViewGroup menu = home.findViewById(R.id.float_menu_attendee);
        // The toggle is the menu's last child; the option buttons stay hidden until it is tapped,
        // which is why choose taps it first.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
    }

    /** Opens the floating menu and taps one of its buttons, as a user does. */
    private static void choose(HomeActivityOrganizerEvents home, int button) {
        tapMenuButton(home);
        home.findViewById(button).performClick();
    }

    private static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the shadow connectivity manager reports no connection, which
        // the home checks when it is created.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    private static void backUp(HomeActivityOrganizerEvents home) {
        // Sends only a key-up back event; the tests below see the home answer it by closing an
        // open menu or, with the menu closed, by showing the exit dialog.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void logIn(String userId, String communityExist) {
        Context context = RuntimeEnvironment.getApplication();
        new GeneralHelper(context).savePreferences("logged_in_user_id", userId);
        new GeneralHelper(context).savePreferences("user_community_exist", communityExist);
        // Registration is marked complete alongside the user id and community flag that the
        // connection and viewer panels check.
        new UsaerLoginPreferenceUtil(context).saveRegisterCompleately(true);
    }

    @Test
    public void firstOpenLoadsAttendeesNewestFirstAndStoresThem() throws Exception {
        HomeActivityOrganizerEvents home = openLoaded();
        ListView recent = home.findViewById(R.id.lvAttendeeListRecent);

        assertEquals(View.VISIBLE, home.findViewById(R.id.linearAttendeeListRecent).getVisibility());
        assertInOrder(firstNames(recent), "Dana", "Bella", "Aarav");
        // A row made with a null convertView is not attached to the list, so its click can only
        // come from a listener the adapter sets on the row itself.
        View row = recent.getAdapter().getView(0, null, recent);
        assertEquals("Dana Evans", ((TextView) row.findViewById(R.id.tvAttendeeName)).getText().toString());
        // The stored copy is what secondOpenShowsTheCacheAndSortsBothWays reads once the network
        // is gone.
        assertNotNull(new DataBaseHelper(home).getAttendeeDataJSON_839());

        // Dana has a Facebook id: her row opens that profile; Bella's row opens nothing.
        row.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(LoadFacebookUserPublicUrl.class.getName(), started.getComponent().getClassName());
        assertEquals("dana.evans", ((AttendeeInfo) started.getParcelableExtra("attendee_facebook")).getFb_id());
        recent.getAdapter().getView(firstNames(recent).indexOf("Bella"), null, recent).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void secondOpenShowsTheCacheAndSortsBothWays() throws Exception {
        // the list loaded online sorts as well
        HomeActivityOrganizerEvents first = openLoaded();
        choose(first, R.id.fb_AZ);
        assertInOrder(firstNames(first.findViewById(R.id.lvAttendeeAZ)), "Aarav", "Bella", "Dana");
        // From here a newly opened home has no network, so every list it shows must come from the
        // data stored by the earlier load.
        offline();
        HomeActivityOrganizerEvents home = open();
        ListView recent = home.findViewById(R.id.lvAttendeeListRecent);
        assertInOrder(firstNames(recent), "Dana", "Bella", "Aarav");

        choose(home, R.id.fb_AZ);
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearAttendeeAZ).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.linearAttendeeListRecent).getVisibility());
        List<String> az = firstNames(home.findViewById(R.id.lvAttendeeAZ));
        // Sorting a copy with a case-insensitive order and comparing checks the whole A-Z list,
        // including any attendees beyond the seeded three.
        List<String> sorted = new ArrayList<>(az);
        sorted.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals(sorted, az);

        choose(home, R.id.fb_ZA);
        List<String> za = firstNames(home.findViewById(R.id.lvAttendeeZA));
        // The same names reversed must match the Z-A panel exactly.
        sorted.sort(String.CASE_INSENSITIVE_ORDER.reversed());
        assertEquals(sorted, za);
    }

    @Test
    public void searchNarrowsTheVisiblePanel() throws Exception {
        HomeActivityOrganizerEvents home = openLoaded();
        ListView recent = home.findViewById(R.id.lvAttendeeListRecent);
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.df_search).getActionView();

        // The query is upper case and still matches one attendee whose first name does not contain
        // it, so the filter ignores case and looks at more than the first name.
        search.setQuery("CHEN", false);
        waitFor(() -> recent.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("Bella"), firstNames(recent));
        search.setQuery("", false);
        // An empty query brings back at least the three seeded attendees; >= leaves room for
        // attendees added by other tests.
        waitFor(() -> recent.getAdapter().getCount() >= 3);
    }

    @Test
    public void connectionsAndProfileViewersLoadForAMember() throws Exception {
        // User 2 with the community flag "1" passes both the login check and the membership check.
        logIn("2", "1");
        HomeActivityOrganizerEvents home = openLoaded();

        choose(home, R.id.fb_connection);
        ListView connections = home.findViewById(R.id.lvAttendeeConnection);
        waitFor(() -> connections.getAdapter() != null);
        assertEquals(Arrays.asList("Bella", "Dana"), firstNames(connections));
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearAttendeeListConnection).getVisibility());

        choose(home, R.id.fb_people_viewed);
        ListView viewers = home.findViewById(R.id.lvAttendeePeopleView);
        waitFor(() -> viewers.getAdapter() != null);
        assertEquals(Arrays.asList("Bella", "Dana"), firstNames(viewers));
        // Opening the viewers panel hides the connections panel, so only one panel shows at a
        // time.
        assertEquals(View.GONE, home.findViewById(R.id.linearAttendeeListConnection).getVisibility());
    }

    @Test
    public void connectionsNeedALoginAndPeopleViewedAMembership() throws Exception {
        HomeActivityOrganizerEvents home = openLoaded();
        // Nobody is logged in yet, so the connection panel gives a toast and the no-data layout
        // instead of a request.
        choose(home, R.id.fb_connection);
        assertEquals("You need to login", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearNotData).getVisibility());

        // User 4 is logged in but has community flag "0", so the viewer panel stops at the
        // membership toast.
        logIn("4", "0");
        choose(home, R.id.fb_people_viewed);
        assertEquals("Please Join the community", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anErrorAnswerShowsTheNoDataLayout() throws Exception {
        // Bella (user 3) is a member whose profile nobody viewed: the server answers Error.
        logIn("3", "1");
        HomeActivityOrganizerEvents home = openLoaded();
        choose(home, R.id.fb_people_viewed);
        // The error answer arrives asynchronously, so the test polls until the no-data layout
        // shows.
        waitFor(() -> home.findViewById(R.id.linearNotData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.linearAttendeePeople).getVisibility());
    }

    @Test
    public void noConnectionShowsTheNoConnectionView() {
        offline();
        HomeActivityOrganizerEvents home = open();
        assertEquals(View.VISIBLE, home.findViewById(R.id.viewNoConnection).getVisibility());
        // With no connection the floating menu is hidden too, so no panel can be chosen.
        assertEquals(View.GONE, home.findViewById(R.id.float_menu_attendee).getVisibility());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resumeStoresTheServerVersion() throws Exception {
        ActivityController<HomeActivityOrganizerEvents> controller = Robolectric.buildActivity(HomeActivityOrganizerEvents.class).setup();
        GeneralHelper helper = new GeneralHelper(controller.get());
        // The version is fetched and stored asynchronously, so the test polls until the stored
        // preference equals the stub server's version.
        waitFor(() -> helper.loadPreferences("event_version").equals("1.0.4"));
        // every later resume checks again
        controller.pause().resume();
        waitFor(() -> helper.loadPreferences("event_version").equals("1.0.4"));
    }

    @Test
    public void floatingMenuDimsTheListAndLocksTheDrawerUntilBackClosesIt() throws Exception {
        HomeActivityOrganizerEvents home = openLoaded();
        View list = home.findViewById(R.id.relAttendee);

        tapMenuButton(home);
        // An open menu dims the list to 0.3 alpha and locks the drawer closed. drawer is a static
        // field of the activity class, so it refers to the home opened last.
        assertEquals(0.3f, list.getAlpha(), 0.001f);
        assertEquals(View.VISIBLE, home.findViewById(R.id.fb_AZ).getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, HomeActivityOrganizerEvents.drawer.getDrawerLockMode(Gravity.LEFT));

        backUp(home);
        // Back closes the menu and undoes both changes, restoring full alpha and an unlocked
        // drawer.
        assertEquals(1.0f, list.getAlpha(), 0.001f);
        assertEquals(View.GONE, home.findViewById(R.id.fb_AZ).getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, HomeActivityOrganizerEvents.drawer.getDrawerLockMode(Gravity.LEFT));
    }

    @Test
    public void backAsksToExit() throws Exception {
        HomeActivityOrganizerEvents home = openLoaded();
        backUp(home);
        // With the menu closed, back shows a dialog instead of finishing the activity; the latest
        // dialog is the one just shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Are you sure you want to exit",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
