/*
 * Stand-in for the Uber rides SDK's RideRequestActivityBehavior (the SDK is not available here):
 * starts the ride request screen for a result under the given request code, with the SDK's
 * default session configuration.
 */
package com.uber.sdk.android.rides;

import android.app.Activity;
import android.content.Context;

import com.uber.sdk.android.core.UberSdk;

public class RideRequestActivityBehavior implements RideRequestBehavior {

    private final Activity activity;
    private final int requestCode;

    public RideRequestActivityBehavior(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void requestRide(Context context, RideParameters parameters) {
        activity.startActivityForResult(RideRequestActivity.newIntent(context, parameters,
                UberSdk.getDefaultSessionConfiguration(), null), requestCode);
    }
}
