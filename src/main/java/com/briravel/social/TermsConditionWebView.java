/*
 * Shows the terms-and-conditions page in a WebView, reusing the layout of EventAppWebview but
 * taking a fixed title resource and the fixed URL from UtilityEventApp instead of intent extras.
 */
package com.briravel.social;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.zenbetra.social.helper.UtilityEventApp;

/**
 * Shows the platform's terms and conditions page.
 */
public class TermsConditionWebView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_app_webview);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbarWebview));
        getSupportActionBar().setTitle(R.string.detail_terms_title);
        WebView webView = (WebView) findViewById(R.id.webviewEvent);
        webView.loadUrl(UtilityEventApp.URL_TERMS_CONDITIONS);
    }
}
