/*
 * Robolectric tests of the organizer home screen against the local server that StubServerSupport
 * starts. They check the launch section and drawer size, that each drawer row opens its fragment,
 * title and selected index, which rows guests cannot see, that Back closes an open drawer instead
 * of leaving, and what logout clears. The tests share one application context, so register() must
 * run before start() for the screen to see it.
 */
package com.briravel.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.zenbetra.adapterorganization.NavigationDrawerAdapterOrganizer;
import com.zenbetra.fragmentorganization.*;
import com.zenbetra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import java.nio.file.Files;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityOrganizerEventsTest {

	/**
	 * Runs once per class; start() returns at once when event.api.url is already set, so every
	 * test class can call it.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		StubServerSupport.start();
	}

	private final Context context = RuntimeEnvironment.getApplication();
	private final GeneralHelper prefs = new GeneralHelper(context);

	/**
	 * setup() drives the activity to resumed; idling the main looper then runs work posted during
	 * setup before the assertions read the screen.
	 */
	private HomeActivityOrganizerEvents start() {
		HomeActivityOrganizerEvents activity = Robolectric.buildActivity(HomeActivityOrganizerEvents.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Writes the same login keys that LoginSocialTest sees after a real login; call it before
	 * start() so the drawer reads them.
	 */
	private void register() {
		prefs.savePreferences("is_user_login_preff", "yes");
		prefs.savePreferences("logged_in_user_id", "1");
		new UsaerLoginPreferenceUtil(context).saveRegisterCompleately(true);
	}

	/**
	 * Scrolling first makes the RecyclerView bind the row, since findViewHolderForAdapterPosition
	 * returns null for a position with no attached holder.
	 */
	private View row(HomeActivityOrganizerEvents activity, int position) {
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.drawerList);
		list.scrollToPosition(position);
		shadowOf(Looper.getMainLooper()).idle();
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	@Test
	public void launcherOpensOnMembersWithItsDrawer() {
		HomeActivityOrganizerEvents activity = start();
		assertEquals("Members", activity.getSupportActionBar().getTitle().toString());
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof AttendeeFragmentOrganizer);
		// Nine rows: the eight sections tried below, plus logout at position 8.
		assertEquals(9, ((RecyclerView) activity.findViewById(R.id.drawerList)).getAdapter().getItemCount());
		// Launching alone stores the event id "839" under EVENT_ID.
		assertEquals("839", prefs.loadPreferences(UtilityEventApp.EVENT_ID));
	}

	@Test
	public void drawerTapOpensEachSectionWithItsTitle() {
		register();
		HomeActivityOrganizerEvents activity = start();
		Class<?>[] sections = {AttendeeFragmentOrganizer.class, EventListFragmentOrganizer.class,
				PollsFragmentOrganizer.class, DiscussionForumFragmentOrganizer.class, EditProfileFragmentOrganizer.class,
				NoteListFragmentOrganizer.class, BookmarkListFragmentOrganizer.class, SettingsFragmentOrganizer.class};
		String[] titles = {"Members", "Events", "Polls", "Post your requirement", "Edit Profile", "Notes List",
				"Bookmark List", "Help and info"};
		for (int i = 0; i < sections.length; i++) {
			// Cleared before each tap, so the last assertion shows whether that section writes the
			// id itself: only rows 0, 2 and 3 (Members, Polls, Post your requirement) store 839.
			prefs.savePreferences(UtilityEventApp.EVENT_ID, "");
			row(activity, i).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(sections[i], activity.getSupportFragmentManager().findFragmentById(R.id.container_body).getClass());
			assertEquals(titles[i], activity.getSupportActionBar().getTitle().toString());
			assertEquals(i, NavigationDrawerAdapterOrganizer.selected_item);
			assertEquals(i == 0 || i == 2 || i == 3 ? "839" : "", prefs.loadPreferences(UtilityEventApp.EVENT_ID));
		}
	}

	@Test
	public void drawerHidesRegisteredRowsUntilRegistered() {
		HomeActivityOrganizerEvents guest = start();
		register();
		HomeActivityOrganizerEvents member = start();
		for (int i = 0; i < 9; i++) {
			// A guest cannot see rows 4 to 6 (Edit Profile, Notes List, Bookmark List) or row 8
			// (logout); a registered user sees all nine.
			boolean registeredOnly = i == 4 || i == 5 || i == 6 || i == 8;
			assertEquals(registeredOnly ? View.GONE : View.VISIBLE, row(guest, i).findViewById(R.id.relNavBar).getVisibility());
			assertEquals(View.VISIBLE, row(member, i).findViewById(R.id.relNavBar).getVisibility());
		}
	}

	@Test
	public void backClosesAnOpenDrawer() {
		HomeActivityOrganizerEvents activity = start();
		// drawer is static on the activity class, so the test reaches it without the instance.
		HomeActivityOrganizerEvents.drawer.openDrawer(Gravity.LEFT, false);
		assertTrue(HomeActivityOrganizerEvents.drawer.isDrawerOpen(Gravity.LEFT));
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		HomeActivityOrganizerEvents.drawer.computeScroll(); // the frame that ends the close animation
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(HomeActivityOrganizerEvents.drawer.isDrawerOpen(Gravity.LEFT));
		// The drawer consumes Back, so the activity must not finish as well.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void logoutClearsLoginTracesTellsServerAndOpensLogin() throws Exception {
		register();
		// Seeds one row in each of the chat and notification tables, plus one posted notification,
		// so the assertions below can see logout remove them.
		DBHelperUserChat chat = new DBHelperUserChat(context);
		DBHelperEventFestivalNotificationMessage notes = new DBHelperEventFestivalNotificationMessage(context);
		ContentValues values = new ContentValues();
		values.put("message", "hello");
		chat.getWritableDatabase().insert(DBHelperUserChat.TABLE_USER_CHAT_HISTORY, null, values);
		notes.getWritableDatabase().insert(DBHelperEventFestivalNotificationMessage.TABLE_NOTIFICATION_DETAIL, null, values);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(1, new Notification());
		HomeActivityOrganizerEvents activity = start();

		// Row 8 is logout; it opens a confirmation dialog, and the test presses its positive
		// button next.
		row(activity, 8).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// After logout the user id reads back empty and the login flag reads "no", not unset.
		assertEquals("", prefs.loadPreferences("logged_in_user_id"));
		assertEquals("no", prefs.loadPreferences("is_user_login_preff"));
		assertFalse(new UsaerLoginPreferenceUtil(context).isRegisterCompleately());
		assertEquals(0, DatabaseUtils.queryNumEntries(chat.getReadableDatabase(), DBHelperUserChat.TABLE_USER_CHAT_HISTORY));
		assertEquals(0, DatabaseUtils.queryNumEntries(notes.getReadableDatabase(),
				DBHelperEventFestivalNotificationMessage.TABLE_NOTIFICATION_DETAIL));
		assertEquals(0, shadowOf(manager).size());
		assertTrue(activity.isFinishing());
		assertEquals(LoginSocial.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The logout request finishes in the background, so the test polls the server log for
		// "logout 1", where 1 is the id register() saved; waitFor gives up after 200 rounds of 25
		// ms.
		StubServerSupport.waitFor(() -> {
			try {
				return Files.readAllLines(StubServerSupport.LOG).contains("logout 1");
			} catch (Exception e) {
				return false;
			}
		});
	}
}
