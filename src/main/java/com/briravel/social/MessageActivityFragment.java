package com.briravel.social;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * The messages screen that the event screens open; it shows its title and no messages.
 */
public class MessageActivityFragment extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbarMessage));
		getSupportActionBar().setTitle(R.string.message_screen_title);
	}
}
