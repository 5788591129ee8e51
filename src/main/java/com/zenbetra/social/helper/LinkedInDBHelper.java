/*
 * SQLite helper for LinkedIn.db at version 1, whose onCreate makes the linkedin_connection table.
 */
package com.zenbetra.social.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The user's LinkedIn connections.
 */
public class LinkedInDBHelper extends SQLiteOpenHelper {

	public LinkedInDBHelper(Context context) {
		super(context, "LinkedIn.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is a TEXT primary key, so a plain insert of an id that is already stored fails.
		db.execSQL("CREATE TABLE linkedin_connection (id TEXT PRIMARY KEY, name TEXT, profile_url TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
