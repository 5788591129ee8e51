package com.briravel.social;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

/**
 * The ticketing screen that the event screen opens for paid events; it sells nothing and says so.
 */
public class TicketingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_screen);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbarPlain));
        getSupportActionBar().setTitle(R.string.detail_ticketing_title);
        ((TextView) findViewById(R.id.tvPlainText)).setText(R.string.detail_ticketing_text);
    }
}
