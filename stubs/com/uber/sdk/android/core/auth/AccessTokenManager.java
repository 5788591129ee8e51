/*
 * Stand-in for the Uber rides SDK's AccessTokenManager (the SDK is not available here): the app
 * only creates it; no token is stored, the rides run with the server token.
 */
package com.uber.sdk.android.core.auth;

import android.content.Context;

public class AccessTokenManager {

    public AccessTokenManager(Context context) {
    }
}
