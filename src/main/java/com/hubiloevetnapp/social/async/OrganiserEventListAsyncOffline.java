package com.hubiloevetnapp.social.async;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Background refresh of the cached event list: a successful answer replaces the cached one.
 */
public class OrganiserEventListAsyncOffline extends AsyncTask<Void, Void, Void> {

    private Context context;

    public OrganiserEventListAsyncOffline(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        OrganiserEventListAsync.fetchAndCache(context);
        return null;
    }
}
