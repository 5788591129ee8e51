package com.briravel.social;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.zenbetra.fragments.EventInfoFragment;

/**
 * One event's screen: EventInfoFragment for the event id stored under EVENT_ID, a toolbar as the
 * action bar (the fragment hides it) and a left drawer that the fragment's drawer icon opens.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Static so that EventInfoFragment's drawer icon can open it.
     */
    public static DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbarHome));
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout_home);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_home, new EventInfoFragment()).commit();
        }
    }
}
