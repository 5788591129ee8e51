package com.briravel.social;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

/**
 * Shows a web page in the app: the URL in the extra "event_app_website_url_pref", titled by the
 * extra "title_webview".
 */
public class EventAppWebview extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_app_webview);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbarWebview));
        getSupportActionBar().setTitle(getIntent().getStringExtra("title_webview"));
        WebView webView = (WebView) findViewById(R.id.webviewEvent);
        webView.loadUrl(getIntent().getStringExtra("event_app_website_url_pref"));
    }
}
