/*
 * Stand-in for Google Maps' Marker (the Maps SDK is not available here): its info window is the
 * marker's title and position shown as text on the stand-in map view.
 */
package com.google.android.gms.maps.model;

import android.widget.TextView;

public final class Marker {

    private final TextView view;
    private final MarkerOptions options;

    public Marker(TextView view, MarkerOptions options) {
        this.view = view;
        this.options = options;
    }

    public void showInfoWindow() {
        view.setText(options.getTitle() == null ? "" : options.getTitle() + " (" + options.getPosition() + ")");
    }
}
