/*
 * Stand-in for the Uber rides SDK's Session (the SDK is not available here): the app only
 * declares a field of this type.
 */
package com.uber.sdk.rides.client;

public class Session {
}
