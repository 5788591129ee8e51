/*
 * Stand-in for the Uber rides SDK's RideRequestActivity (the SDK is not available here): the
 * in-app ride request screen; it shows which product it would request and books nothing.
 */
package com.uber.sdk.android.rides;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.uber.sdk.rides.client.SessionConfiguration;

public class RideRequestActivity extends Activity {

    public static Intent newIntent(Context context, RideParameters parameters,
                                   SessionConfiguration configuration, String accessTokenStorageKey) {
        return new Intent(context, RideRequestActivity.class).putExtra("product_id", parameters.getProductId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Ride request for product " + getIntent().getStringExtra("product_id")
                + " (no cab service here)");
        setContentView(text);
    }
}
