package com.briravel.social;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

/**
 * The notifications screen that the event screen opens; it shows its title and says that this app does not show notifications.
 */
public class NotificationActivityFragment extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_screen);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbarPlain));
        getSupportActionBar().setTitle(R.string.detail_notifications_title);
        ((TextView) findViewById(R.id.tvPlainText)).setText(R.string.detail_notifications_text);
    }
}
