package com.zenbetra.social.helper;

/**
 * Keys, flags and service URLs shared by the app. Every service URL is built from one base, read
 * from the system property "event.api.url" so that a run can point the app at another server.
 */
public class UtilityEventApp {

	public static final String EVENT_ID = "event_id_pref";

	public static boolean ATTENDEE_CLICK = false;

	public static final String Roboto = "fonts/Roboto-Regular.ttf";

	public static final String BASE_URL = System.getProperty("event.api.url",
			"http://www.event-platform.example/api/");

	public static final String URL_FOR_ATTENDEE_LIST = BASE_URL + "attendee_list?json=";
	public static final String URL_FOR_ORGANIZER_EVENT_LIST = BASE_URL + "organizer_event_list?json=";
	public static final String URL_FOR_EVENT_DETAIL = BASE_URL + "event_detail?json=";
	public static final String URL_FOR_JOIN_COMMUNITY_EMAIL = BASE_URL + "join_community_email?json=";
	public static final String URL_FOR_JOIN_COMMUNITY_OTP = BASE_URL + "join_community_otp?json=";
	public static final String URL_FOR_ADD_COMMUNITY = BASE_URL + "add_community?json=";
	public static final String URL_FOR_USER_HIT = BASE_URL + "user_hit?json=";
	public static final String URL_FOR_LOGOUT = BASE_URL + "logout?json=";
	public static final String URL_FOR_CUSTOM_LOGIN = BASE_URL + "login?json=";
	public static final String URL_FOR_APP_VERSION = BASE_URL + "app_version?json=";
	public static final String URL_COVERIMAGE_EVENT_THUMB = BASE_URL + "cover_image/";
	public static final String URL_TERMS_CONDITIONS = BASE_URL + "terms";
}
