/*
 * Hosts the organizer's home screen, which has a toolbar, a navigation drawer and a content frame
 * that shows one fragment at a time. The drawer fragment reports each selection to
 * onDrawerItemSelected, which passes the position to displayView, and onCreate shows position 0
 * first. Positions 0 to 7 swap the content fragment and the toolbar title, while position 8 opens
 * a logout confirmation. Confirming runs logout, which captures the push token, clears stored
 * login state, social sessions and local records, starts the background logout task and returns to
 * LoginSocial.
 */
package com.briravel.social;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.facebook.Session;
import com.google.android.gcm.GCMRegistrar;
import com.zenbetra.fragmentorganization.AttendeeFragmentOrganizer;
import com.zenbetra.fragmentorganization.BookmarkListFragmentOrganizer;
import com.zenbetra.fragmentorganization.DiscussionForumFragmentOrganizer;
import com.zenbetra.fragmentorganization.EditProfileFragmentOrganizer;
import com.zenbetra.fragmentorganization.EventListFragmentOrganizer;
import com.zenbetra.fragmentorganization.FragmentDrawerOrganizerEvents;
import com.zenbetra.fragmentorganization.NoteListFragmentOrganizer;
import com.zenbetra.fragmentorganization.PollsFragmentOrganizer;
import com.zenbetra.fragmentorganization.SettingsFragmentOrganizer;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.LinkedInDBHelper;
import com.zenbetra.social.helper.TwitterDBHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.social_detail.CustomPreff;
import com.hubiloevetnapp.social.async.LogoutAsync;
import com.linkedin.LinkedInHelper;

@SuppressLint("NewApi")
public class HomeActivityOrganizerEvents extends AppCompatActivity implements
		FragmentDrawerOrganizerEvents.FragmentDrawerListenerOrganizer {

	/**
	 * Static value shared across instances; the only write in this class is the reset to 0 during
	 * logout.
	 */
	public static int flag = 0;
	/**
	 * Public static and assigned in onCreate; onBackPressed reads it, so it is only usable after
	 * onCreate has run.
	 */
	public static DrawerLayout drawer;
	private FrameLayout container_body;
	private FragmentDrawerOrganizerEvents drawerFragment;
	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
	private GeneralHelper generalHelper;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before the content view is set, so this call comes
		// first.
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity_organizer);
		
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		// On Lollipop and later the status bar becomes transparent and the layout extends under
		// it; older versions keep the default bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	    window.setStatusBarColor(Color.TRANSPARENT);
	    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		}
		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
			// The drawer fragment is declared in the layout, so it is looked up rather than
			// created; setUp ties it to the drawer layout and toolbar, and registering this
			// activity as listener routes item taps to displayView.
			drawerFragment = (FragmentDrawerOrganizerEvents) getSupportFragmentManager()
					.findFragmentById(R.id.fragment_navigation_drawer);
		drawerFragment.setUp(R.id.fragment_navigation_drawer,
				(DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);
		drawerFragment.setDrawerListener(this);
		container_body = (FrameLayout) findViewById(R.id.container_body);
		usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(
				this);
		generalHelper = new GeneralHelper(this);
		displayView(0);
	}

	@Override
	public void onDrawerItemSelected(View view, int position) {
			displayView(position);
	}

	@Override
	public void onBackPressed() {
		// Back closes an open drawer first; only when the drawer is closed does it act on the
		// fragment back stack.
		if (drawer.isDrawerOpen(Gravity.LEFT)) {
			drawer.closeDrawer(Gravity.LEFT);
		} else {
			// With exactly one back stack entry the activity finishes; any other count, including
			// zero, falls through to the default handling.
			if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
				finish();
				
			} else {
				super.onBackPressed();
			}
		}
	}

	/**
	 * Maps a drawer position to a fragment and a title. Positions 0, 2 and 3 first store the same
	 * fixed event id in preferences, and position 0 also sets the shared ATTENDEE_CLICK flag.
	 * Position 8 and any unknown position leave fragment null, so the current screen and title
	 * stay as they are.
	 */
	private void displayView(int position) {
		Fragment fragment = null;
		String title = getString(R.string.app_name);
		switch (position) {
		case 0: 
			generalHelper.savePreferences(UtilityEventApp.EVENT_ID, "839");
			UtilityEventApp.ATTENDEE_CLICK=true;
			
			System.out.println("Static Id -- "+generalHelper.loadPreferences(UtilityEventApp.EVENT_ID));
			
			fragment = new AttendeeFragmentOrganizer();
			title = getString(R.string.title_AttendeeList_Organizer);
			break;
		case 1:
			fragment = new EventListFragmentOrganizer();
			title = getString(R.string.title_Events_Organizer);
			break;
		case 2:
			generalHelper.savePreferences(UtilityEventApp.EVENT_ID, "839");
			
			System.out.println("Static Id -- "+generalHelper.loadPreferences(UtilityEventApp.EVENT_ID));
			fragment = new PollsFragmentOrganizer();
			title = getString(R.string.title_PollsList_Organizer);
			break;
		case 3:
			generalHelper.savePreferences(UtilityEventApp.EVENT_ID, "839");
			
			System.out.println("Static Id -- "+generalHelper.loadPreferences(UtilityEventApp.EVENT_ID));
			fragment = new DiscussionForumFragmentOrganizer();
			title = getString(R.string.title_DFList_Organizer);
			break;
		case 4:
			fragment = new EditProfileFragmentOrganizer();
			title = getString(R.string.title_EditProfile_Organizer);
			break;
		case 5:
			fragment = new NoteListFragmentOrganizer();
			title = getString(R.string.title_NoteList_Organizer);
			break;
		case 6:
			fragment = new BookmarkListFragmentOrganizer();
			title = getString(R.string.title_BookmarkList_Organizer);
			break;
		case 7:
			fragment = new SettingsFragmentOrganizer();
			title = getString(R.string.title_Settings_Organizer);
			break;
		case 8:
			// The confirmation appears only once registration is complete; otherwise choosing
			// logout does nothing.
			if(usaerLoginPreferenceUtil.isRegisterCompleately())
			{
			AlertDialog.Builder builder = new AlertDialog.Builder(this,
					R.style.AppCompatAlertDialogStyle);
			builder.setTitle("Confirmation");
			builder.setMessage("Are you sure you want to logout");

			builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							logout();
						}
					});
			// No listener, so Cancel only dismisses the dialog.
			builder.setNegativeButton("Cancel", null);
			builder.show();
		}
			break;
		default:
			break;
		}

		if (fragment != null) {
			container_body.setVisibility(View.VISIBLE);
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			fragmentTransaction.replace(R.id.container_body, fragment);
			fragmentTransaction.commit();		

			// set the toolbar title
			

			getSupportActionBar().setTitle(title);
		}
	}

	/**
	 * Log out the app,AA user_id,preference.delete custom user chat history
	 * table data
	 * */

	private void logoutFromAllAndClearAllData() {

		// un register from google gcm
		GCMRegistrar.unregister(this);

		// delete preference
		generalHelper.savePreferences("is_user_login_preff","no");
		// Along with the login flag set to "no" above, the user id is blanked and the community
		// flag is reset to "0"; these keys are overwritten rather than removed.
		generalHelper.savePreferences("logged_in_user_id", "");
		generalHelper.savePreferences("user_community_exist", "0");
		usaerLoginPreferenceUtil.setCustomLogin(false);
		usaerLoginPreferenceUtil.setFaceBookLogin(false);
		usaerLoginPreferenceUtil.setTwitterLogin(false);
		usaerLoginPreferenceUtil.setLinkedInLogin(false);

		// delete custom pref
		CustomPreff customPreff = new CustomPreff(this);
		// This wipes the custom preferences, so logout reads the push token from them before
		// calling this method.
		customPreff.clearAllCustomPreffefence();

		// logout from facebook
		logOutFromFaceBook();

		// logout from linkedIn
		logOutFromLinkedIn();

		// delete useer chat data
		DBHelperUserChat dbHelperUserChat = new DBHelperUserChat(this);

		// delete all notification record
		DBHelperEventFestivalNotificationMessage dbHelperEventFestivalNotificationMessage = new DBHelperEventFestivalNotificationMessage(
				this);

		// new object
		LinkedInDBHelper linkedInDBHelper = new LinkedInDBHelper(this);

		// new obkect
		TwitterDBHelper twitterDBHelper = new TwitterDBHelper(this);

		// Only the chat history and notification tables are emptied, after the helpers above are
		// built.
		dbHelperUserChat.deleteAllUserChatHistoryTableRecord();
		dbHelperEventFestivalNotificationMessage
				.deleteAllRecordFromTheNotificationDetail();

	}

	/**
	 * Log out from facebook
	 * */
	private void logOutFromFaceBook() {
		try {
			if (Session.getActiveSession() != null) {
				// Closes the session and erases its cached token. Clearing the active session
				// afterwards drops the reference even when none was open, and any exception is
				// swallowed so logout continues.
				Session.getActiveSession().closeAndClearTokenInformation();
			}
			// Clearing the current session also from SDK
			Session.setActiveSession(null);
		} catch (Exception e) {
		}

	}

	/**
	 * logout from LinkedIn
	 * */

	private void logOutFromLinkedIn() {
		try {
			// Tokens are cleared through the helper and also removed by key from the LIKEDIN_OAUTH
			// preference file; a failure in either step is logged and does not stop logout.
			LinkedInHelper linkedInHelper = new LinkedInHelper(this);
			linkedInHelper.clearTokens();

			SharedPreferences sharedPreferences = getSharedPreferences(
					"LIKEDIN_OAUTH", MODE_PRIVATE);
			sharedPreferences.edit().remove("token")
					.remove("tokenSecret").remove("requestTokenSecret")
					.commit();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("m_tag", "ERROR IN logoutFromLinkedIn");
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void onPause() {
		super.onPause();
	}


	
	/**
	 * logout
	 * */
	
	private void logout()
	{
		
		// The push token is read before logoutFromAllAndClearAllData clears the custom
		// preferences, and a null or empty token is passed to LogoutAsync as an empty string.
		CustomPreff customPreff = new CustomPreff(this);
		// get save gcm id from pref
		String gcmTokenId = customPreff.getSavedGcmTokenId();

		if (gcmTokenId == null || gcmTokenId.isEmpty()) {
			gcmTokenId = "";
		}
		
		// call the for rest part for Asynctask for un register the push
				// notificationid
		LogoutAsync logoutAsync = new LogoutAsync(this, gcmTokenId);
		logoutFromAllAndClearAllData();
				logoutAsync.execute();
				
				
				usaerLoginPreferenceUtil.saveRegisterCompleately(false);
				AppUtill.showLog("Going to SignOut...");
				flag=0;
				
				// The activity finishes and LoginSocial starts with CLEAR_TOP, then every
				// notification posted by the app is cancelled.
				finish();
				Intent iLoginSocial = new Intent(HomeActivityOrganizerEvents.this, LoginSocial.class);
				iLoginSocial.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(iLoginSocial);
				NotificationManager notifManager= (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				notifManager.cancelAll();
}

}
