package com.briravel.social;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the stub server from stubs/ on 127.0.0.1, points event.api.url at it, launches
 * the organizer home under Robolectric (this app's host here) and prints what the screen shows.
 * Not part of the default test run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		StubServerSupport.start();
		AppCompatActivity home = Robolectric.buildActivity(HomeActivityOrganizerEvents.class).setup().get();
		final ListView recent = home.findViewById(com.briravel.social.R.id.lvAttendeeListRecent);
		StubServerSupport.waitFor(() -> recent.getAdapter() != null);
		StubServerSupport.waitFor(() -> recent.getChildCount() > 0 || recent.getAdapter().isEmpty());
		System.out.println("Server:  " + System.getProperty("event.api.url"));
		System.out.println("Toolbar: " + home.getSupportActionBar().getTitle());
		Fragment section = home.getSupportFragmentManager().findFragmentById(R.id.container_body);
		System.out.println("Section: " + section.getClass().getSimpleName());
		for (int i = 0; i < recent.getAdapter().getCount(); i++) {
			View row = recent.getAdapter().getView(i, null, recent);
			System.out.println("Row " + (i + 1) + ":   " + texts(row));
		}
	}

	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder line = new StringBuilder();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				String text = texts(group.getChildAt(i));
				if (!text.isEmpty()) {
					line.append(line.length() == 0 ? "" : " | ").append(text);
				}
			}
		}
		return line.toString();
	}
}
