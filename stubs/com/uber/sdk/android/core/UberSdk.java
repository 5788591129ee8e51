/*
 * Stand-in for the Uber rides SDK's UberSdk (the SDK is not available here): keeps the session
 * configuration the app initializes it with, as the default for the ride request button.
 */
package com.uber.sdk.android.core;

import com.uber.sdk.rides.client.SessionConfiguration;

public final class UberSdk {

    private static SessionConfiguration defaultSessionConfiguration;

    public static void initialize(SessionConfiguration configuration) {
        defaultSessionConfiguration = configuration;
    }

    public static SessionConfiguration getDefaultSessionConfiguration() {
        return defaultSessionConfiguration;
    }
}
