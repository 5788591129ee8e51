/*
 * SQLite helper for the file EventNotification.db at schema version 1. onCreate builds the
 * notification_detail table on the first open, and the delete method empties that table.
 */
package com.zenbetra.social.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The notifications received for events.
 */
public class DBHelperEventFestivalNotificationMessage extends SQLiteOpenHelper {

	public static final String TABLE_NOTIFICATION_DETAIL = "notification_detail";

	public DBHelperEventFestivalNotificationMessage(Context context) {
		super(context, "EventNotification.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// time_mili is TEXT, so any ordering on it compares strings, not numbers.
		db.execSQL("CREATE TABLE " + TABLE_NOTIFICATION_DETAIL
				+ " (id INTEGER PRIMARY KEY, event_id TEXT, message TEXT, time_mili TEXT)");
	}

	/**
	 * This method is empty, so raising the version number keeps the existing table and its rows
	 * unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void deleteAllRecordFromTheNotificationDetail() {
		// A null where clause and null arguments delete every row, while the table itself stays.
		getWritableDatabase().delete(TABLE_NOTIFICATION_DETAIL, null, null);
	}
}
