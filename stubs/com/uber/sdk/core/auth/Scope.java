/*
 * Stand-in for the Uber rides SDK's Scope (the SDK is not available here): the scope the app asks for.
 */
package com.uber.sdk.core.auth;

public enum Scope {
    RIDE_WIDGETS
}
