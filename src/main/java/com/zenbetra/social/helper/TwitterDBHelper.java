/*
 * Opens the local SQLite file Twitter.db at schema version 1, creating its single follower table,
 * keyed by a text id, the first time the file is opened.
 */
package com.zenbetra.social.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The user's Twitter followers.
 */
public class TwitterDBHelper extends SQLiteOpenHelper {

	public TwitterDBHelper(Context context) {
		super(context, "Twitter.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE twitter_follower (id TEXT PRIMARY KEY, name TEXT, screen_name TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
