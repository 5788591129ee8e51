/*
 * Stand-in for the Uber rides SDK's RideRequestButton (the SDK is not available here): a plain
 * Button that hands a tap to its request behavior.
 */
package com.uber.sdk.android.rides;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class RideRequestButton extends Button {

    private RideRequestBehavior requestBehavior;

    public RideRequestButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (requestBehavior != null) {
                    requestBehavior.requestRide(getContext(), new RideParameters.Builder().build());
                }
            }
        });
    }

    public void setRequestBehavior(RideRequestBehavior requestBehavior) {
        this.requestBehavior = requestBehavior;
    }
}
