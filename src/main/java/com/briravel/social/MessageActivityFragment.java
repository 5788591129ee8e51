package com.briravel.social;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

/**
 * The messages screen that the event screens open; it shows its title and says that this app does not show messages.
 */
public class MessageActivityFragment extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plain_screen);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbarPlain));
		getSupportActionBar().setTitle(R.string.message_screen_title);
		((TextView) findViewById(R.id.tvPlainText)).setText(R.string.message_screen_empty);
	}
}
