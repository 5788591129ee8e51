package com.zenbetra.social.helper;

/**
 * Created by AttendeeFragmentOrganizer and otherwise unused there; it holds nothing.
 */
public class AttendeeInformation {
}
