/*
 * SQLite helper for UserChat.db at version 1. It creates the user_chat_history table on the first
 * open and can clear all its rows.
 */
package com.zenbetra.social.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The user's chat history.
 */
public class DBHelperUserChat extends SQLiteOpenHelper {

	public static final String TABLE_USER_CHAT_HISTORY = "user_chat_history";

	public DBHelperUserChat(Context context) {
		super(context, "UserChat.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Sender, receiver and time are stored as TEXT, so ids and times compare as strings.
		db.execSQL("CREATE TABLE " + TABLE_USER_CHAT_HISTORY
				+ " (id INTEGER PRIMARY KEY, sender_id TEXT, receiver_id TEXT, message TEXT, time_mili TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void deleteAllUserChatHistoryTableRecord() {
		// Removes every row and keeps the table.
		getWritableDatabase().delete(TABLE_USER_CHAT_HISTORY, null, null);
	}
}
