/*
 * Stand-in for Google Maps' GoogleMap (the Maps SDK is not available here): no rendering; it
 * keeps the camera it was moved to and shows that and the last marker's info window as text on
 * the stand-in map view.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

    public interface CancelableCallback {
    }

    private final TextView view;
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target;
    private float zoom;

    GoogleMap(TextView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(view, options);
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        zoom = update.zoom;
        view.setContentDescription("Map at " + target + ", zoom " + zoom);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }
}
