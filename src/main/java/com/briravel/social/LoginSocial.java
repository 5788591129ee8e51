/*
 * Reads an email and password from the form, packs them into a JSON body and sends it, URI-encoded
 * and appended to the custom-login URL, on a background task. On a Success status the task saves
 * the login flag, user id and email through GeneralHelper, marks the login in
 * UsaerLoginPreferenceUtil, then opens HomeActivityOrganizerEvents. Any other answer shows the
 * server's "msg" text or a default failure message.
 */
package com.briravel.social;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the user in with the app's own account (email and password) and opens the organizer home.
 */
public class LoginSocial extends AppCompatActivity {

	private EditText etEmail;
	private EditText etPassword;
	private GeneralHelper generalHelper;
	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_social);
		etEmail = (EditText) findViewById(R.id.etEmail);
		etPassword = (EditText) findViewById(R.id.etPassword);
		Button btnLogin = (Button) findViewById(R.id.btnLogin);
		generalHelper = new GeneralHelper(this);
		usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(this);
		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String email = etEmail.getText().toString().trim();
				String password = etPassword.getText().toString();
				// The email is trimmed before this check but the password is not, so "   " as an
				// email sends nothing, while spaces in a password are sent as typed.
				if (email.isEmpty() || password.isEmpty()) {
					Toast.makeText(LoginSocial.this, "Please enter your email and password", Toast.LENGTH_LONG).show();
					return;
				}
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("email", email);
					jsonObject.put("password", password);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The task takes the complete URL as its only parameter and reads it back as
				// params[0].
				new CustomLoginAsync().execute(UtilityEventApp.URL_FOR_CUSTOM_LOGIN
						+ GeneralHelper.uriEncoding(jsonObject.toString()));
			}
		});
	}

	private class CustomLoginAsync extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			return GeneralHelper.callWS(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// Default message, kept when the answer is not a JSON object or has no "status",
			// because getString then throws and control jumps to the catch.
			String msg = "Login failed, please try again";
			try {
				JSONObject jsonObject = new JSONObject(result);
				// The status is compared ignoring case, so "success" and "SUCCESS" both log in.
				if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
					generalHelper.savePreferences("is_user_login_preff", "yes");
					generalHelper.savePreferences("logged_in_user_id", jsonObject.getString("user_id"));
					generalHelper.savePreferences("logged_in_email_id", jsonObject.getString("email"));
					usaerLoginPreferenceUtil.setCustomLogin(true);
					usaerLoginPreferenceUtil.saveRegisterCompleately(true);
					startActivity(new Intent(LoginSocial.this, HomeActivityOrganizerEvents.class));
					// Finishing removes the login screen, so Back from the organizer home does not
					// return here; the return skips the failure toast.
					finish();
					return;
				}
				// optString falls back to the default when "msg" is absent, so a refused answer
				// without a message still shows readable text.
				msg = jsonObject.optString("msg", msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Toast.makeText(LoginSocial.this, msg, Toast.LENGTH_LONG).show();
		}
	}
}
