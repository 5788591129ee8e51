/*
 * Stand-in for the Uber rides SDK's RequestDeeplink (the SDK is not available here): execute()
 * opens the cab app with a plain ACTION_VIEW intent on its "uber://" link, asking it to set the
 * pickup at the user's location for the given product.
 */
package com.uber.sdk.android.rides;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.uber.sdk.rides.client.SessionConfiguration;

public class RequestDeeplink {

    private final Context context;
    private final Uri uri;

    private RequestDeeplink(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public void execute() {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public static class Builder {

        private final Context context;
        private SessionConfiguration configuration;
        private RideParameters parameters;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSessionConfiguration(SessionConfiguration configuration) {
            this.configuration = configuration;
            return this;
        }

        public Builder setRideParameters(RideParameters parameters) {
            this.parameters = parameters;
            return this;
        }

        public RequestDeeplink build() {
            Uri uri = Uri.parse("uber://").buildUpon()
                    .appendQueryParameter("client_id", configuration.getClientId())
                    .appendQueryParameter("action", "setPickup")
                    .appendQueryParameter("pickup", "my_location")
                    .appendQueryParameter("product_id", parameters.getProductId())
                    .build();
            return new RequestDeeplink(context, uri);
        }
    }
}
