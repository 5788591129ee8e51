/*
 * Stand-in for Google Maps' UiSettings (the Maps SDK is not available here): keeps the setting.
 */
package com.google.android.gms.maps;

public class UiSettings {

    private boolean zoomControlsEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
