/*
 * Opens the Events section of the organizer home and checks its three tabs (upcoming, past, own
 * events) against the stub server's seed, along with the stored copy, tab buttons, search, row
 * actions, toolbar menu and back dialog. open builds a new home, switches it to that section and
 * keeps it in the home field that list, shown, upcomingRow and assertShowing all read, so open
 * must run before any of them. The last tests build the row adapters directly over hand-made beans
 * to check join and share visibility, reused rows and the ordinal date format.
 */
package com.zenbetra.fragmentorganization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.briravel.social.HomeActivity;
import com.briravel.social.HomeActivityOrganizerEvents;
import com.briravel.social.MessageActivityFragment;
import com.briravel.social.R;
import com.briravel.social.StubServerSupport;
import com.zenbetra.adapterorganization.CustomAdapterMyEvents;
import com.zenbetra.adapterorganization.CustomAdapterPastEvents;
import com.zenbetra.adapterorganization.CustomAdapterUpcomingEvents;
import com.zenbetra.social.been.EventMyEventsInfo;
import com.zenbetra.social.been.EventPastInfo;
import com.zenbetra.social.been.EventUpcomingInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * The Events section (drawer position 1) of the organizer home against the stub server's seed.
 */
@RunWith(RobolectricTestRunner.class)
public class EventListFragmentOrganizerTest {

    /**
     * Compared as a set, since the tests fix which events appear but not their order.
     */
    private static final Set<String> UPCOMING = names("Tech Networking Summit", "Design Meetup", "Product Summit", "Open Coffee");

    /**
     * Each call to open replaces this, so after a second open the helpers read views of the newer
     * home.
     */
    private HomeActivityOrganizerEvents home;

    @BeforeClass
    public static void server() throws Exception {
        StubServerSupport.start();
    }

    private static Set<String> names(String... names) {
        return new HashSet<>(Arrays.asList(names));
    }

    private static void login() {
        // User 1 is the one whose own events the seed holds; without this the own-events tab stays
        // empty.
        new GeneralHelper(RuntimeEnvironment.getApplication()).savePreferences("logged_in_user_id", "1");
        new UsaerLoginPreferenceUtil(RuntimeEnvironment.getApplication()).saveRegisterCompleately(true);
    }

    /** Opens Events in a new organizer home; waits for its lists when loaded is set. */
    private EventListFragmentOrganizer open(boolean loaded) throws Exception {
        home = Robolectric.buildActivity(HomeActivityOrganizerEvents.class).setup().get();
        // The drawer item is chosen by position only, so no view is passed.
        home.onDrawerItemSelected(null, 1);
        // Idling runs the pending fragment transaction, so the section fragment exists before it
        // is looked up below.
        shadowOf(Looper.getMainLooper()).idle();
        if (loaded) {
            // Only the upcoming list is awaited; the tests then expect the past and own tabs to be
            // filled by the same load.
            StubServerSupport.waitFor(() -> list(R.id.lvUpcomingEvents).getAdapter() != null);
        }
        // The cast fails if drawer position 1 puts any other fragment in the container.
        return (EventListFragmentOrganizer) home.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    private ListView list(int id) {
        return home.findViewById(id);
    }

    private static View row(ListView list, int position) {
        // Each call inflates a fresh row that is not attached to the list.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Names go into a set, so order is ignored and duplicate names collapse into one.
     */
    private Set<String> shown(int listId) {
        ListView list = list(listId);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(text(row(list, i), R.id.tvEventName));
        }
        return names;
    }

    /** The upcoming row of the named event. */
    private View upcomingRow(String name) {
        ListView list = list(R.id.lvUpcomingEvents);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((EventUpcomingInfo) list.getAdapter().getItem(i)).getEvent_name().equals(name)) {
                return row(list, i);
            }
        }
        // Throwing instead of returning null makes a missing event fail with its name.
        throw new AssertionError(name + " not listed");
    }

    private void assertShowing(int visible) {
        // Three tab lists and their three not-found layouts; exactly the one passed in must be
        // visible and the other five gone.
        int[] layouts = {R.id.linearUpcomingEvents, R.id.linearPastEvents, R.id.linearMyEvents,
                R.id.linearNoUpcomingFound, R.id.linearNoPastFound, R.id.linearNoMyEventsFound};
        for (int layout : layouts) {
            assertEquals(layout == visible ? View.VISIBLE : View.GONE, home.findViewById(layout).getVisibility());
        }
    }

    @Test
    public void firstOpenLoadsEventsIntoTheirTabsAndCachesThem() throws Exception {
        login();
        // Checking that nothing is stored first shows the stored JSON asserted at the end comes
        // from this open.
        assertNull(new DataBaseHelper(RuntimeEnvironment.getApplication()).getEventListJson());
        open(true);

        assertEquals(UPCOMING, shown(R.id.lvUpcomingEvents));
        assertEquals(names("Startup Expo"), shown(R.id.lvPastEvents));
        // The own-events tab mixes upcoming and past events of the logged-in user.
        assertEquals(names("Tech Networking Summit", "Design Meetup", "Startup Expo"), shown(R.id.lvMyEvents));
        assertShowing(R.id.linearUpcomingEvents);
        assertNotNull(new DataBaseHelper(home).getEventListJson());
    }

    @Test
    public void secondOpenShowsTheCachedEventsAtOnce() throws Exception {
        open(true);
        // The second open does not wait, so the lists can only be filled from what the first open
        // stored.
        open(false);
        // No waiting: the cached list is shown while the view is made.
        assertNotNull(list(R.id.lvUpcomingEvents).getAdapter());
        assertEquals(UPCOMING, shown(R.id.lvUpcomingEvents));
        assertEquals(names("Startup Expo"), shown(R.id.lvPastEvents));
    }

    @Test
    public void eachTabButtonShowsItsListOrItsNotFoundLayout() throws Exception {
        open(true); // not logged in: no events of one's own
        home.findViewById(R.id.btnPastEvents).performClick();
        assertShowing(R.id.linearPastEvents);
        home.findViewById(R.id.btnMyEvents).performClick();
        // Not logged in, the own-events tab has nothing and shows its not-found layout.
        assertShowing(R.id.linearNoMyEventsFound);
        home.findViewById(R.id.btnUpcomingEvents).performClick();
        assertShowing(R.id.linearUpcomingEvents);
    }

    @Test
    public void searchFiltersTheVisibleTabByNameOrAddress() throws Exception {
        login();
        EventListFragmentOrganizer events = open(true);
        // The fragment's query listener is called directly instead of typing into the SearchView.
        events.onQueryTextChange("design");
        StubServerSupport.waitFor(() -> list(R.id.lvUpcomingEvents).getAdapter().getCount() == 1);
        assertEquals(names("Design Meetup"), shown(R.id.lvUpcomingEvents));

        home.findViewById(R.id.btnMyEvents).performClick();
        // All three own events still show after the "design" search, so a query filters only the
        // tab visible when it is typed.
        assertEquals(3, list(R.id.lvMyEvents).getAdapter().getCount());
        events.onQueryTextChange("mumbai");
        StubServerSupport.waitFor(() -> list(R.id.lvMyEvents).getAdapter().getCount() == 1);
        assertEquals(names("Startup Expo"), shown(R.id.lvMyEvents));
        // The upcoming tab keeps its earlier "design" result, since the newer query did not reach
        // that hidden tab.
        assertEquals(names("Design Meetup"), shown(R.id.lvUpcomingEvents));
        // a word typed as it is shown matches too
        events.onQueryTextChange("Design");
        StubServerSupport.waitFor(() -> shown(R.id.lvMyEvents).equals(names("Design Meetup")));
        home.findViewById(R.id.btnPastEvents).performClick();
        events.onQueryTextChange("Chennai");
        // No past event matches, so the past list empties to zero rows.
        StubServerSupport.waitFor(() -> list(R.id.lvPastEvents).getAdapter().getCount() == 0);
        events.onQueryTextChange("Startup");
        StubServerSupport.waitFor(() -> list(R.id.lvPastEvents).getAdapter().getCount() == 1);
    }

    @Test
    public void rowTapStoresItsEventAndOpensIt() throws Exception {
        open(true);
        // Tapping the add area stores event id 843 as the current event and restarts HomeActivity
        // in a new, cleared task.
        upcomingRow("Open Coffee").findViewById(R.id.relEventAdd).performClick();

        assertEquals("843", new GeneralHelper(home).loadPreferences(UtilityEventApp.EVENT_ID));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
    }

    @Test
    public void shareSendsNameDateAndAddress() throws Exception {
        open(true);
        View row = upcomingRow("Open Coffee");
        String date = text(row, R.id.tvEventDate);
        // The shown date is a day with an ordinal suffix, a capitalised month name, a comma and a
        // four-digit year.
        assertTrue(date, date.trim().matches("\\d{1,2}(st|nd|rd|th) [A-Z][a-z]+, \\d{4}"));
        row.findViewById(R.id.relEventShare).performClick();

        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose text must hold the name, the shown date and
        // the address on separate lines.
        String sent = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(sent, sent.contains("Event Name: Open Coffee\nEvent Date: " + date + "\nEvent Address: Delhi\n"));
    }

    @Test
    public void messagesItemOpensMessagesForRegisteredUsersOnly() throws Exception {
        open(false);
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // Without a login the message item is absent while search is present, and clicking the
        // absent item starts nothing.
        assertNull(toolbar.getMenu().findItem(R.id.item_message));
        assertNotNull(toolbar.getMenu().findItem(R.id.item_search2));
        shadowOf(home).clickMenuItem(R.id.item_message);
        assertNull(shadowOf(home).getNextStartedActivity());

        login();
        open(false);
        assertNotNull(((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.item_message));
        shadowOf(home).clickMenuItem(R.id.item_message);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageActivityFragment.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("is_message", false));
        // Building the messages screen from the started intent checks that the is_message extra
        // gives it the "Messages" title.
        MessageActivityFragment messages = Robolectric.buildActivity(MessageActivityFragment.class, started).setup().get();
        assertEquals("Messages", messages.getSupportActionBar().getTitle());
    }

    @Test
    public void backAsksBeforeExiting() throws Exception {
        open(false);
        // dispatchKeyEvent returns true because the home consumes back and shows a dialog instead
        // of finishing.
        assertTrue(home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling lets the dismissal the button click posted run before the dialog's state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void myAndPastRowsTakeAnEmptyStartAndFollowTheirEventWhenReused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        long now = System.currentTimeMillis();
        ArrayList<EventMyEventsInfo> mine = new ArrayList<>();
        // One hour ahead, one hour back (3600000 ms each way) and an empty start. The past row is
        // made first with join hidden; reusing it for the future event must show join again, so
        // the adapter sets visibility both ways.
        for (String start : new String[]{String.valueOf(now + 3600000), String.valueOf(now - 3600000), ""}) {
            EventMyEventsInfo event = new EventMyEventsInfo();
            event.setEvent_start_time_mili(start);
            mine.add(event);
        }
        CustomAdapterMyEvents myEvents = new CustomAdapterMyEvents(activity, mine);
        View row = myEvents.getView(1, null, null);
        assertEquals(View.GONE, row.findViewById(R.id.relJoinButton).getVisibility());
        myEvents.getView(0, row, null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.relJoinButton).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.relEventShare).getVisibility());
        myEvents.getView(2, row, null);
        // An empty start time hides both join and share on the reused row.
        assertEquals(View.GONE, row.findViewById(R.id.relJoinButton).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.relEventShare).getVisibility());

        ArrayList<EventPastInfo> past = new ArrayList<>();
        past.add(new EventPastInfo());
        View pastRow = new CustomAdapterPastEvents(activity, past, new ArrayList<String>()).getView(0, null, null);
        // A past row never shows the join button.
        assertEquals(View.GONE, pastRow.findViewById(R.id.relJoinButton).getVisibility());
    }

    /** An upcoming-events adapter over made-up events starting at the given times (0: none), with these join flags. */
    private static CustomAdapterUpcomingEvents adapter(long[] starts, String[] joins) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<EventUpcomingInfo> events = new ArrayList<>();
        for (int i = 0; i < starts.length; i++) {
            EventUpcomingInfo event = new EventUpcomingInfo();
            // A start of 0 becomes an empty string, the same form as an event with no start time.
            event.setEvent_start_time_mili(starts[i] == 0 ? "" : String.valueOf(starts[i]));
            // With joins null, is_join is left unset on every event.
            if (joins != null) {
                event.setIs_join(joins[i]);
            }
            events.add(event);
        }
        return new CustomAdapterUpcomingEvents(activity, events, new ArrayList<String>());
    }

    @Test
    public void dateShowsItsDayWithTheRightSuffix() {
        // The days cover each suffix rule: 1, 21 and 31 take st, 2 and 22 nd, 3 and 23 rd, 11 to
        // 13 take th despite their last digit, and 4 takes th by default.
        int[] days = {1, 2, 3, 4, 11, 12, 13, 21, 22, 23, 31};
        String[] suffixes = {"st", "nd", "rd", "th", "th", "th", "th", "st", "nd", "rd", "st"};
        long[] starts = new long[days.length];
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < days.length; i++) {
            // The seconds and milliseconds keep the current time's values, which does not matter
            // because the row shows only hours and minutes.
            calendar.set(2031, Calendar.MARCH, days[i], 10, 30);
            starts[i] = calendar.getTimeInMillis();
        }
        CustomAdapterUpcomingEvents adapter = adapter(starts, null);
        for (int i = 0; i < days.length; i++) {
            View row = adapter.getView(i, null, null);
            assertEquals(days[i] + suffixes[i] + " March, 2031", text(row, R.id.tvEventDate).trim());
            // 10:30 appears in twelve-hour form with a lower-case am.
            assertEquals("10:30 am", text(row, R.id.tvEventTime));
        }
    }

    @Test
    public void joinButtonShowsOnlyForLaterEventsWithGoingIconWhenJoined() {
        long now = System.currentTimeMillis();
        // Four cases: future and joined, future and not joined, past, and no start time. Join
        // shows only for the two future events.
        CustomAdapterUpcomingEvents adapter = adapter(new long[]{now + 3600000, now + 3600000, now - 3600000, 0},
                new String[]{"1", "0", "1", "1"});
        int[] visibility = {View.VISIBLE, View.VISIBLE, View.GONE, View.GONE};
        for (int i = 0; i < visibility.length; i++) {
            assertEquals(visibility[i], adapter.getView(i, null, null).findViewById(R.id.relJoinButton).getVisibility());
        }
        // is_join "1" gives the going icon and "0" the join icon, checked through the resource
        // each background was created from.
        assertEquals(R.drawable.going_icon, shadowOf(adapter.getView(0, null, null).findViewById(R.id.ivJoinButton).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.join_icon, shadowOf(adapter.getView(1, null, null).findViewById(R.id.ivJoinButton).getBackground()).getCreatedFromResId());
    }
}
