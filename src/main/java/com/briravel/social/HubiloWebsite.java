/*
 * Shows a fixed web page in a JavaScript-enabled WebView and clears the options menu.
 */
package com.briravel.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;

public class HubiloWebsite extends Activity {

	WebView hubilo_website;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_hubilo_website);
		hubilo_website=(WebView)findViewById(R.id.hubilo_website);
		hubilo_website.getSettings().setJavaScriptEnabled(true);
		hubilo_website.loadUrl("http://www.event-platform.example/");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back finishes this screen and then explicitly opens HomeActivity.
		startActivity(new Intent(this, HomeActivity.class));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.clear();
		return super.onCreateOptionsMenu(menu);
	}
	
}
