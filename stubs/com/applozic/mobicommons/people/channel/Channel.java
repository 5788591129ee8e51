/*
 * Stand-in for Applozic's chat Channel (the chat SDK is not available here): the app only
 * declares a field of this type.
 */
package com.applozic.mobicommons.people.channel;

public class Channel {
}
