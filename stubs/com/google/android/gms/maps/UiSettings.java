/*
 * Stand-in for Google Maps' UiSettings (the Maps SDK is not available here): the stand-in map has
 * no zoom controls to show or hide.
 */
package com.google.android.gms.maps;

public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
