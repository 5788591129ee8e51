/*
 * Stand-in for the Uber rides SDK's LoginManager (the SDK is not available here): the app only
 * declares a field of this type.
 */
package com.uber.sdk.android.core.auth;

public class LoginManager {
}
