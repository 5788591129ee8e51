/*
 * Robolectric tests of the email login screen against the local server. A known account is logged
 * in, its login preferences are written and the organizer home opens. An empty password is refused
 * on the device with one toast and no request. A wrong password shows the server's message and
 * leaves no user id saved.
 */
package com.briravel.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginSocialTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServerSupport.start();
	}

	/**
	 * Builds a fresh resumed login screen, fills both fields and taps login; any request finishes
	 * later, so callers must wait for its effect.
	 */
	private LoginSocial login(String email, String password) {
		LoginSocial activity = Robolectric.buildActivity(LoginSocial.class).setup().get();
		((EditText) activity.findViewById(R.id.etEmail)).setText(email);
		((EditText) activity.findViewById(R.id.etPassword)).setText(password);
		activity.findViewById(R.id.btnLogin).performClick();
		return activity;
	}

	@Test
	public void logsSeededUserInAndOpensHome() throws Exception {
		LoginSocial activity = login("olivia@example.com", "organizer1");
		// Finishing the activity signals that the answer arrived and was handled, so the
		// preferences can be read next.
		StubServerSupport.waitFor(activity::isFinishing);
		GeneralHelper prefs = new GeneralHelper(activity);
		assertEquals("1", prefs.loadPreferences("logged_in_user_id"));
		assertEquals("yes", prefs.loadPreferences("is_user_login_preff"));
		assertEquals("olivia@example.com", prefs.loadPreferences("logged_in_email_id"));
		assertEquals("true", prefs.loadPreferences("custom_login"));
		assertTrue(new UsaerLoginPreferenceUtil(activity).isRegisterCompleately());
		assertEquals(HomeActivityOrganizerEvents.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusesEmptyFieldWithoutRequestAndWrongPasswordWithServerMessage() throws Exception {
		LoginSocial activity = login("olivia@example.com", "");
		assertEquals("Please enter your email and password", ShadowToast.getTextOfLatestToast());
		// Ten rounds of a 30 ms sleep plus a looper idle give any stray request time to answer; a
		// count still at 1 shows that no second toast came from the server.
		for (int i = 0; i < 10; i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, ShadowToast.shownToastCount());

		activity = login("olivia@example.com", "wrong");
		// The second toast is the server's error message, shown once the answer returns.
		StubServerSupport.waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertEquals("", new GeneralHelper(activity).loadPreferences("logged_in_user_id"));
	}
}
