/*
 * Caches event-app content on the device in SQLite: most tables hold one TEXT column of serialized
 * JSON, and one table stores virtual-assistant chat messages field by field. Each insert method
 * appends a JSONObject's text as a new row. The matching get method walks the table and parses the
 * row its cursor visits last, and a delete method empties the table so a later insert leaves only
 * the fresh row. Constructing the helper also tries to copy a bundled EventApp.db asset into the
 * app's database folder if that file is absent. Raising DB_VERSION drops all eleven tables and
 * rebuilds them through onCreate, discarding every cached row.
 */
package com.zenbetra.social.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.zenbetra.social.been.VirtualAssistantDataHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a SQLiteOpenHelper subclass, no database is opened until getReadableDatabase or
 * getWritableDatabase is first called, and onCreate or onUpgrade run at that moment, not in the
 * constructor.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    /**
     * Name of the file SQLiteOpenHelper creates and opens; copyDataBase writes its asset under the
     * separate name EventApp.db.
     */
    public static String DATABASE_NAME = "SampleEvent.db";

    /**
     * Table and column names here are concatenated straight into SQL, so each must stay a valid
     * identifier, and renaming one without raising DB_VERSION leaves existing installs with tables
     * that no longer match the queries.
     */
    public static String EVENT_TABLE_NAME = "EventDetail";
    public static String SIDE_BAR_TABLE = "SideBar";
    public static String VIRTUAL_ASSISTANT = "VirtualAssistant";
    public static String SPEAKER_TABLE = "SpeakerList";
    public static String SCHEDULE_TABLE = "ScheduleList";
    public static String MY_SCHEDULE_TABLE = "MyScheduleList";
    public static String COMMITTEE_MEMBER_TABLE = "CommitteeList";
    public static String SPONSORS_TABLE = "SponsorsList";
    public static String ATTENDEE_TABLE = "AttendeeList";
    public static String ATTENDEE_TABLE_839 = "attendee_table_839";
    public static String EVENT_LIST_TABLE = "EventListTable";

    public static String SIDE_BAR_DATA = "sidebar_data";
    public static String EVENT_DATA = "event_data";
    /**
     * The column exists in installed databases exactly as spelled, so the string must stay as is
     * unless the schema is rebuilt.
     */
    public static String SPEAKER_DATA = "spekaer_data";
    public static String SCHEDULE_DATA = "schedule_data";
    public static String MY_SCHEDULE_DATA = "my_schedule_data";
    public static String COMMITTEE_MEMBER_DATA = "committee_data";
    public static String SPONSORS_MEMBER_DATA = "sponsors_data";
    public static String ATTENDEE_DATA = "attendee_data";
    public static String ATTENDEE_DATA_839 = "attendee_data_839";
    public static String EVENT_LIST_DATA = "event_list_data";

    /**
     * Key column shared by the JSON tables; as INTEGER PRIMARY KEY it aliases the rowid, so SQLite
     * fills it in when an insert leaves it out, as the JSON inserts here do.
     */
    public static String ID = "id";


    public static String attendee_id = "attendee_id";
    public static String attendee_user_id = "attendee_user_id";
    public static String attendee_firstname = "attendee_firstname";
    public static String attendee_lastname = "attendee_lastname";
    public static String attendee_profile_img = "attendee_profile_img";
    public static String attendee_aboutme = "attendee_aboutme";
    public static String attendee_designation = "attendee_designation";
    public static String attendee_organization = "attendee_organization";
    public static String attendee_linkedin_public_url = "attendee_linkedin_public_url";
    public static String attendee_fb_id = "attendee_fb_id";
    public static String attendee_twitter_public_url = "attendee_twitter_public_url";
    public static String attendee_create_time_mili = "attendee_create_time_mili";
    public static String attendee_is_bookmark = "attendee_is_bookmark";


    //virtual assistant columns
    public static String virtual_id = "virtual_id";
    /**
     * Holds the owner of each assistant message; getVirtualAssistant filters on it, while the
     * count and remove methods ignore it.
     */
    public static String user_id = "user_id";
    public static String virtual_message = "virtual_message";
    public static String virtual_state = "virtual_state";
    public static String virtual_content_type = "virtual_content_type";
    public static String virtual_time = "virtual_time";
    public static String virtual_sender = "virtual_sender";
    public static String virtual_height = "virtual_height";
    public static String virtual_width = "virtual_width";
    public static String virtual_ishtml = "virtual_ishtml";


    private GeneralHelper generalHelper;
    /**
     * Kept for copyDataBase, which needs it for the database path and the assets, so it is
     * assigned before copyDataBase runs in the constructor.
     */
    private Context context;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;

    private static String DB_PATH = Environment.getDataDirectory() + "/com.sampleevent.social.helper/database/";

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open of an existing
     * database, which wipes and recreates every table.
     */
    private static int DB_VERSION = 4;

    public DataBaseHelper(Context context) {

        super(context, DATABASE_NAME, null, DB_VERSION);
        this.context = context;
        generalHelper = new GeneralHelper(context);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(context);
        // copyDataBase catches and logs its own exceptions, so a missing asset or a failed write
        // leaves construction unaffected.
        try {
            // Runs on each construction but copies only when the target file does not exist yet,
            // so later helpers pay just a file-exists check.
            copyDataBase();

        } catch (Exception e) {
        }
    }

    /**
     * Called by SQLiteOpenHelper when SampleEvent.db has no schema yet, and again from onUpgrade
     * after the drops.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Each cache table has the same shape: an auto-assigned id plus one TEXT column holding a
        // whole JSON document.
        String createEventTableQuery = "CREATE TABLE " + EVENT_TABLE_NAME + " ( " +
                ID + " INTEGER PRIMARY KEY," + EVENT_DATA + " TEXT " + " ) ";

        String createSideBarTableQuery = "CREATE TABLE " + SIDE_BAR_TABLE + " ( " +
                ID + " INTEGER PRIMARY KEY," + SIDE_BAR_DATA + " TEXT " + " ) ";

        String createSpeakerTableQuery = "CREATE TABLE " + SPEAKER_TABLE + " ( " +
                ID + " INTEGER PRIMARY KEY," + SPEAKER_DATA + " TEXT " + " ) ";

        String createScheduleTableQuery = "CREATE TABLE " + SCHEDULE_TABLE + " ( " +
                ID + " INTEGER PRIMARY KEY," + SCHEDULE_DATA + " TEXT " + " ) ";

        String createMyScheduleTableQuery = "CREATE TABLE " + MY_SCHEDULE_TABLE + " ( " +
                ID + " INTEGER PRIMARY KEY," + MY_SCHEDULE_DATA + " TEXT " + " ) ";

        String createCommitteeTableQuery = "CREATE TABLE " + COMMITTEE_MEMBER_TABLE + " ( " +
                ID + " INTEGER PRIMARY KEY," + COMMITTEE_MEMBER_DATA + " TEXT " + " ) ";

        String createSponsorTableQuery = "CREATE TABLE " + SPONSORS_TABLE + " ( " +
                ID + " INTEGER PRIMARY KEY," + SPONSORS_MEMBER_DATA + " TEXT " + " ) ";

        String createAtendeeTableQuery = "CREATE TABLE " + ATTENDEE_TABLE + " ( " +
                ID + " INTEGER PRIMARY KEY," + ATTENDEE_DATA + " TEXT " + " ) ";

        String createAttendeeTabelQuery_839 = "CREATE TABLE " + ATTENDEE_TABLE_839 + " ( " +
                ID + " INTEGER PRIMARY KEY," + ATTENDEE_DATA_839 + " TEXT " + " ) ";

        String createEventListTable = "CREATE TABLE " + EVENT_LIST_TABLE + " ( " +
                ID + " INTEGER PRIMARY KEY," + EVENT_LIST_DATA + " TEXT " + " ) ";


         // Column order here is the order getVirtualAssistant reads by position, from index 0 for
         // virtual_id up to 9 for virtual_ishtml, so inserting or moving a column shifts every
         // index there. All fields, content type, height and width included, use TEXT affinity,
         // which stores numeric values as text.
         String createVirtualAssistantTableQuery = "CREATE TABLE " + VIRTUAL_ASSISTANT + " ( " +
                    virtual_id + " INTEGER PRIMARY KEY, " +
                    virtual_content_type + " TEXT, " +
                    virtual_message + " TEXT, " +
                    virtual_state + " TEXT, " +
                    virtual_time + " TEXT, " +
                    virtual_sender + " TEXT, " +
                    virtual_height + " TEXT, " +
                    virtual_width + " TEXT, " +
                    user_id + " TEXT, " +
                    virtual_ishtml + " TEXT   ) ";

        // The tables have no links between them, so the order of these statements does not matter.
        db.execSQL(createVirtualAssistantTableQuery);




        db.execSQL(createEventTableQuery);
        db.execSQL(createSideBarTableQuery);
        db.execSQL(createSpeakerTableQuery);
        db.execSQL(createScheduleTableQuery);
        db.execSQL(createMyScheduleTableQuery);
        db.execSQL(createCommitteeTableQuery);
        db.execSQL(createSponsorTableQuery);
        db.execSQL(createAtendeeTableQuery);

        db.execSQL(createAttendeeTabelQuery_839);
        db.execSQL(createEventListTable);


    }

    /**
     * oldVersion and newVersion are not consulted: any upgrade discards all cached JSON and the
     * stored assistant history alike.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS lets each drop succeed even for a table an older schema never had.
        db.execSQL("DROP TABLE IF EXISTS " + EVENT_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + SIDE_BAR_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + VIRTUAL_ASSISTANT);
        db.execSQL("DROP TABLE IF EXISTS " + SPEAKER_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + SCHEDULE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + MY_SCHEDULE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + COMMITTEE_MEMBER_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + SPONSORS_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ATTENDEE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ATTENDEE_TABLE_839);
        db.execSQL("DROP TABLE IF EXISTS " + EVENT_LIST_TABLE);
        // Recreates the full schema with the same statements a fresh install uses.
        onCreate(db);
    }

    /**
     * Appends a row rather than replacing one, so after two calls both rows remain and
     * getSideBarDataJSON returns the one its cursor visits last; a null jsonObject fails at
     * toString with a NullPointerException.
     */
    public void insertSideBarJson(JSONObject jsonObject) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(SIDE_BAR_DATA, jsonObject.toString());
        db.insert(SIDE_BAR_TABLE, null, contentValues);
        // Closes the helper's shared connection; the next getReadableDatabase or
        // getWritableDatabase call reopens it.
        db.close();
    }

    /**
     * Same append pattern for the event detail document; deleteEventInfo empties the table so only
     * the next inserted row remains.
     */
    public void insertEventDetailJson(JSONObject jsonObject) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(EVENT_DATA, jsonObject.toString());
        db.insert(EVENT_TABLE_NAME, null, contentValues);
        db.close();
    }

    /**
     * Appends the speaker document; getSpeakerJSON and getSpeakerString both read the last row of
     * this table.
     */
    public void insertSpekaerDataJson(JSONObject jsonObject) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(SPEAKER_DATA, jsonObject.toString());
        db.insert(SPEAKER_TABLE, null, contentValues);
        db.close();
    }

    /**
     * Appends the schedule document; deleteSchedule empties the table when only one copy should
     * remain.
     */
    public void insertScheduleDataJson(JSONObject jsonObject) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(SCHEDULE_DATA, jsonObject.toString());
        db.insert(SCHEDULE_TABLE, null, contentValues);
        db.close();
    }

    /**
     * Appends to the personal schedule table, which deleteMySchedule clears.
     */
    public void insertMyScheduleDataJson(JSONObject jsonObject) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MY_SCHEDULE_DATA, jsonObject.toString());
        db.insert(MY_SCHEDULE_TABLE, null, contentValues);
        db.close();
    }

    /**
     * Appends the committee document; getCommitteMemberJSON returns the row its cursor visits
     * last.
     */
    public void insertCommitteeDataJson(JSONObject jsonObject) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COMMITTEE_MEMBER_DATA, jsonObject.toString());
        db.insert(COMMITTEE_MEMBER_TABLE, null, contentValues);
        db.close();
    }

    /**
     * Appends the sponsor document in the same way; getSponsorsJSON reads it back.
     */
    public void insertSponsorDataJson(JSONObject jsonObject) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(SPONSORS_MEMBER_DATA, jsonObject.toString());
        db.insert(SPONSORS_TABLE, null, contentValues);
        db.close();
    }

    /**
     * Appends the attendee document; deleteAttendee empties this table.
     */
    public void insertAttendeeDataJson(JSONObject jsonObject) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ATTENDEE_DATA, jsonObject.toString());
        db.insert(ATTENDEE_TABLE, null, contentValues);
        db.close();
    }

    /**
     * Same as insertAttendeeDataJson but for the separate 839 table, which has its own delete and
     * getter.
     */
    public void insertAttendeeDateJson_839(JSONObject jsonObject) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ATTENDEE_DATA_839, jsonObject.toString());
        db.insert(ATTENDEE_TABLE_839, null, contentValues);
        db.close();
    }


    /**
     * Appends the event list document; deleteEventList empties this table.
     */
    public void insertEventListJSON(JSONObject jsonObject){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(EVENT_LIST_DATA , jsonObject.toString());
        db.insert(EVENT_LIST_TABLE , null ,contentValues );
        db.close();
    }

    /**
     * An unconditional DELETE removes every row; since the key has no AUTOINCREMENT, the next
     * insert into the emptied table gets id 1 again.
     */
    public void deleteMySchedule() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + MY_SCHEDULE_TABLE);
    }


    /**
     * Empties the speaker table, after which both speaker getters return null.
     */
    public void deleteSpeaker() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + SPEAKER_TABLE);
    }


    /**
     * Empties only ATTENDEE_TABLE; the 839 table has its own method below.
     */
    public void deleteAttendee() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + ATTENDEE_TABLE);

    }

    public void deleteAttendee_839() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + ATTENDEE_TABLE_839);

    }

    /**
     * Empties the event list table, so getEventListJson returns null until the next insert.
     */
    public void deleteEventList(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + EVENT_LIST_TABLE);
    }

    public void deleteSchedule() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + SCHEDULE_TABLE);
    }

    /**
     * Afterwards getEventInforRowCount returns 0 and getEventDataJSON returns null.
     */
    public void deleteEventInfo() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + EVENT_TABLE_NAME);
    }

    /**
     * A null where clause deletes the messages of every user, not just the current one.
     */
    public void removeAssitantData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(VIRTUAL_ASSISTANT, null, null);
    }

    //get assistant data count
    public int getProfilesCountVirtualAssistant() {
        // Counts by fetching every row and asking the cursor for its size, across all users: 3
        // messages for one user and 2 for another give 5.
        String countQuery = "SELECT  * FROM " + VIRTUAL_ASSISTANT;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        return cnt;
    }

    // getting event info count

    public int getEventInforRowCount() {
        // A result of 0 means no event detail has been cached.
        String countQuery = "SELECT  * FROM " + EVENT_TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        return cnt;
    }

    // copies the bundled asset database to the app's private database folder the first time it is missing
    public void copyDataBase() throws IOException {
        try {

            // getDatabasePath resolves the name inside the app's private database folder, the same
            // folder SQLiteOpenHelper uses.
            File databaseFile = context.getDatabasePath("EventApp.db");

            // An existing file is never overwritten, so a changed asset reaches only installs that
            // lack the file.
            if (!databaseFile.exists()) {
                File databaseFolder = databaseFile.getParentFile();
                // getParentFile can be null for a bare name, hence the check; mkdirs does nothing
                // when the folder already exists.
                if (databaseFolder != null) {
                    databaseFolder.mkdirs();
                }
                // Throws IOException if the asset is not bundled; the catch below logs it.
                InputStream myInput = context.getAssets().open("EventApp.db");

                databaseFile.createNewFile();

                OutputStream myOutput = new FileOutputStream(databaseFile);
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of stream, ending the loop; a 2500-byte asset is copied
                // as chunks of 1024, 1024 and 452 bytes.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                myOutput.flush();
                myOutput.close();
                myInput.close();
                System.out.println("Created");
            }
        } catch (Exception ex) {
            // Exceptions are logged and swallowed here, so callers, the constructor included, see
            // a normal return even when the copy fails.
            ex.printStackTrace();
            AppUtill.showErrorLog(ex.toString());
        }

    }

    /**
     * virtual_id is left out so SQLite assigns the next rowid; the row belongs to whatever user id
     * the helper object carries.
     */
    public void addVirtualAssistantData(VirtualAssistantDataHelper virtualAssistantDataHelper) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        // Values are stored by column name, so the order of puts is free; only reads in
        // getVirtualAssistant depend on column position.
        contentValues.put(virtual_content_type, virtualAssistantDataHelper.getContent_type());
        contentValues.put(virtual_message, virtualAssistantDataHelper.getMsg());
        contentValues.put(virtual_state, virtualAssistantDataHelper.getState());
        contentValues.put(virtual_time, virtualAssistantDataHelper.getTime());
        contentValues.put(virtual_sender, virtualAssistantDataHelper.getSender());
        contentValues.put(virtual_height, virtualAssistantDataHelper.getHeight());
        contentValues.put(virtual_width, virtualAssistantDataHelper.getWidth());
        contentValues.put(user_id, virtualAssistantDataHelper.getUser_id());
        contentValues.put(virtual_ishtml, virtualAssistantDataHelper.getIs_html());


        db.insert(VIRTUAL_ASSISTANT, null, contentValues);
        // Closes the shared connection, as the JSON insert methods do.
        db.close();
    }

    /**
     * Returns the open cursor, which the caller must close; it is empty when no message has that
     * id, and an int id keeps the concatenated query well formed.
     */
    public Cursor getSelectedRowDataVirtual(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + VIRTUAL_ASSISTANT + " where " + virtual_id + "=" + id, null);
        return res;
    }

    /**
     * Builds one helper object per stored message of the given user, in the order SQLite returns
     * the rows.
     */
    public ArrayList<VirtualAssistantDataHelper> getVirtualAssistant(String UserId) {

        ArrayList<VirtualAssistantDataHelper> virtualAssistant = new ArrayList<VirtualAssistantDataHelper>();
        // a null user id matches no row
        if (UserId == null) {
            return virtualAssistant;
        }
        // The user id is bound as a parameter instead of concatenated, so any characters in it are
        // matched literally.
        String selectQuery = "SELECT  * FROM " + VIRTUAL_ASSISTANT + " where " + user_id + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{UserId});
        // moveToFirst returns false on an empty result, giving an empty list rather than null.
        if (cursor.moveToFirst()) {
            do {
                VirtualAssistantDataHelper virtualData = new VirtualAssistantDataHelper();
                // Integer.parseInt throws NumberFormatException if the id or content type cell is
                // null or non-numeric, aborting the whole read; the other cells pass through as
                // strings, null included.
                virtualData.setId(Integer.parseInt(cursor.getString(0)));
                virtualData.setContent_type(Integer.parseInt(cursor.getString(1)));
                virtualData.setMsg(cursor.getString(2));
                virtualData.setState(cursor.getString(3));
                virtualData.setTime(cursor.getString(4));
                virtualData.setSender(cursor.getString(5));
                virtualData.setHeight(cursor.getString(6));
                virtualData.setWidth(cursor.getString(7));
                virtualData.setUser_id(cursor.getString(8));
                virtualData.setIs_html(cursor.getString(9));
                virtualAssistant.add(virtualData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return virtualAssistant;

    }

    /**
     * Returns null when the table is empty, since the cursor then starts after the last row and
     * the loop never runs.
     */
    public JSONObject getSideBarDataJSON() {
        JSONObject data = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + SIDE_BAR_TABLE, null);
        res.moveToFirst();
        // Each row overwrites data, so the result is the last row that parses: with row A and then
        // an unparsable row B, A's object is returned and B's error is only printed.
        while (!res.isAfterLast()) {
            try {
                // getColumnIndex looks the column up by name, so this read does not depend on
                // column position.
                data = new JSONObject(res.getString(res.getColumnIndex(SIDE_BAR_DATA)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            res.moveToNext();
        }
        res.close();
        return data;
    }


    public JSONObject getEventDataJSON() {
        JSONObject data = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + EVENT_TABLE_NAME, null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            try {
                // Same last-row-wins walk as getSideBarDataJSON, over the event detail table.
                data = new JSONObject(res.getString(res.getColumnIndex(EVENT_DATA)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            res.moveToNext();
        }
        res.close();
        return data;
    }

    public JSONObject getSpeakerJSON() {
        JSONObject data = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + SPEAKER_TABLE, null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            try {
                // Parses the speaker row; getSpeakerString returns the same stored text without
                // parsing.
                data = new JSONObject(res.getString(res.getColumnIndex(SPEAKER_DATA)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            res.moveToNext();
        }
        res.close();
        return data;
    }

    public String getSpeakerString() {
        String data = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + SPEAKER_TABLE, null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            // No parsing, so malformed text is returned as is; the result is null for an empty
            // table or a NULL cell.
            data = res.getString(res.getColumnIndex(SPEAKER_DATA));
            res.moveToNext();
        }
        res.close();
        return data;
    }

    public JSONObject getScheduleJSON() {
        JSONObject data = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + SCHEDULE_TABLE, null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            try {
                // The last parsed schedule row wins; an empty table yields null.
                data = new JSONObject(res.getString(res.getColumnIndex(SCHEDULE_DATA)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            res.moveToNext();
        }
        res.close();
        return data;
    }

    public JSONObject getMyScheduleJSON() {
        JSONObject data = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + MY_SCHEDULE_TABLE, null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            try {
                // Same walk over the personal schedule table.
                data = new JSONObject(res.getString(res.getColumnIndex(MY_SCHEDULE_DATA)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            res.moveToNext();
        }
        res.close();
        return data;
    }

    public JSONObject getCommitteMemberJSON() {

        JSONObject data = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + COMMITTEE_MEMBER_TABLE, null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            try {
                // Same walk over the committee table.
                data = new JSONObject(res.getString(res.getColumnIndex(COMMITTEE_MEMBER_DATA)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            res.moveToNext();
        }
        res.close();
        return data;
    }

    public JSONObject getSponsorsJSON() {
        JSONObject data = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + SPONSORS_TABLE, null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            try {
                // Same walk over the sponsors table.
                data = new JSONObject(res.getString(res.getColumnIndex(SPONSORS_MEMBER_DATA)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            res.moveToNext();
        }
        res.close();
        return data;

    }

    public JSONObject getAttendeeDataJSON() {
        JSONObject data = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + ATTENDEE_TABLE, null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            try {
                // Reads ATTENDEE_TABLE only; the 839 table is read by getAttendeeDataJSON_839.
                data = new JSONObject(res.getString(res.getColumnIndex(ATTENDEE_DATA)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            res.moveToNext();
        }
        res.close();
        return data;
    }

    public JSONObject getAttendeeDataJSON_839() {
        JSONObject data = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + ATTENDEE_TABLE_839, null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            try {
                // Same walk over the 839 attendee table.
                data = new JSONObject(res.getString(res.getColumnIndex(ATTENDEE_DATA_839)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            res.moveToNext();
        }
        res.close();
        return data;
    }

    public JSONObject getEventListJson(){
        JSONObject data = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT  * FROM " + EVENT_LIST_TABLE, null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            try {
                // Same walk over the event list table; null after deleteEventList until the next
                // insert.
                data = new JSONObject(res.getString(res.getColumnIndex(EVENT_LIST_DATA)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            res.moveToNext();
        }
        res.close();
        return data;
    }

    //get attendee row count
    public int getProfilesCount() {
        // Counts rows of ATTENDEE_TABLE only, not the 839 table, and each row is one stored
        // document, not one attendee.
        String countQuery = "SELECT  * FROM " + ATTENDEE_TABLE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        return cnt;
    }

}
