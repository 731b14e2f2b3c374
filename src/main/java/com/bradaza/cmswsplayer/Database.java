/*
 * Stores one set of connection settings (ip, username, password, group, hostname) in a local
 * SQLite table. The constructor opens a writable database at once, so the table is created on
 * first use. insertSetInfo reads through getSetInfo to choose between updating row 1 and inserting
 * the first row. getSetInfo returns an open cursor that the caller must close.
 */
package com.bradaza.cmswsplayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database extends SQLiteOpenHelper {
	
	public SQLiteDatabase db;

	private Context context;

	public static final int _DBVersion = 1;
	
	public static final String _DBName = "cmswsplayer.db";
	
	public static final String SETTING_TABLE = "Setting";
	
	public static final String SETTING_IP = "ip";
	
	public static final String SETTING_USERNAME = "username";
	
	public static final String SETTING_PASSWORD = "password";
	
	/**
	 * The column is named group_ because plain group is the SQL keyword GROUP.
	 */
	public static final String SETTING_GROUP = "group_";
	
	public static final String SETTING_HOSTNAME = "hostname";
	
	public Database(Context context) {
		super(context, _DBName, null, _DBVersion);
		this.context = context;
		// Opening the database here runs onCreate on a fresh install, so the table exists before
		// any insert or query.
		db = getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL(
				" CREATE TABLE IF NOT EXISTS "
						+ SETTING_TABLE
						+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, "
						+ SETTING_IP
						+ " TEXT,"
						+ SETTING_USERNAME
						+ " TEXT,"
						+ SETTING_PASSWORD
						+ " TEXT,"
						+ SETTING_GROUP
						+ " TEXT,"
						+ SETTING_HOSTNAME
						+ " TEXT"
						+ ");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void insertSetInfo(String ip, String username, String password,
			String group, String hostname) {
		/**
		 * text values must not be null; ContentValues binds them as given
		 */
		username = username.toString();
		password = password.toString();
		group = group.toString();
		hostname = hostname.toString();

		ContentValues cv = new ContentValues();
		cv.put(SETTING_IP, ip);
		cv.put(SETTING_USERNAME, username);
		cv.put(SETTING_PASSWORD, password);
		cv.put(SETTING_GROUP, group);
		cv.put(SETTING_HOSTNAME, hostname);
		Cursor cursor = getSetInfo();
		// moveToFirst is false on an empty table, so the first call inserts and later calls
		// update.
		boolean exists = cursor.moveToFirst();
		cursor.close();
		if (exists) {
			// The first insert into an empty AUTOINCREMENT table gets id 1, which is the row this
			// update targets.
			db.update(SETTING_TABLE, cv, "id=1", null);
		} else {
			db.insert(SETTING_TABLE, null, cv);
		}

	}

	public Cursor getSetInfo() {
		return db.rawQuery("SELECT * FROM " + SETTING_TABLE, null);
	}

}
