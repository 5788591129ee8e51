/*
 * Stand-in for check-in printing: printing a check-in badge needs a printer device, which is not
 * available here, so this is a plain screen that says so and prints nothing.
 */
package com;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.briravel.social.R;

public class Printer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_screen);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbarPlain));
        getSupportActionBar().setTitle(R.string.detail_checkin_title);
        ((TextView) findViewById(R.id.tvPlainText)).setText(R.string.detail_checkin_text);
    }
}
