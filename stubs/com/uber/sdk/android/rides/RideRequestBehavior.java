/*
 * Stand-in for the Uber rides SDK's RideRequestBehavior (the SDK is not available here): what the
 * ride request button does when tapped.
 */
package com.uber.sdk.android.rides;

import android.content.Context;

public interface RideRequestBehavior {
    void requestRide(Context context, RideParameters parameters);
}
