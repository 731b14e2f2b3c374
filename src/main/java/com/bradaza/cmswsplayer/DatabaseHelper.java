/*
 * Stores the player's local state in one SQLite database: connection settings per model, an
 * ordered list of default media files, download records keyed by file path, preload file lists
 * with check times per type, and playlists scoped to an account along with their content. A single
 * instance is created by init and reached through getInstance. The constructor opens the writable
 * database at once, so onCreate or onUpgrade runs at that point. The other methods share that one
 * connection, and most of them return open Cursors that are left to the caller. Playlist content
 * is tied to its playlist by the name and account pair, so renames and deletes update both tables
 * together.
 */
package com.bradaza.cmswsplayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bradaza.cmswsplayer.data.FileData;
import com.bradaza.cmswsplayer.data.PlaylistContentData;
import com.bradaza.cmswsplayer.tools.Debug;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Writable connection opened in the constructor and used by every method except onCreate and
     * onUpgrade, which work on the connection they are handed.
     */
    private final SQLiteDatabase db;
    /**
     * Schema version. When an installed database is older, onUpgrade runs its steps from the old
     * version up to this one, so a schema change needs a new step there and the same change in
     * onCreate.
     */
    public static final int _DBVersion=9;
    public static final String _DBName="cmswsplayer.db";
    public static final String _ID="id";
    public static final String SETTING_TABLE="Setting";
    public static final String SETTING_IP="ip";
    public static final String SETTING_USERNAME="username";
    public static final String SETTING_PASSWORD="password";
    /**
     * The trailing underscore keeps the column name apart from the SQL keyword GROUP.
     */
    public static final String SETTING_GROUP="group_";
    public static final String SETTING_APP ="app";
    public static final String SETTING_HOSTNAME="hostname";
    public static final String SETTING_PROTOCOL="protocol";
    public static final String SETTING_MODEL="model";
    public static final String SETTING_ROOM="room";
    public static final String SETTING_GOCAYIN_EMAIL="gocayin email";
    public static final String SETTING_GOCAYIN_PASSWORD="gocayin password";

    /**
     * Default content list. Rows are listed in order of the num column, which getMediaFile fills
     * from id when it is unset.
     */
    public static final String MEDIA_TABLE="DefaultContent";
    public static final String MEDIA_NUMBER="num";
    public static final String MEDIA_PATH="path";
    public static final String MEDIA_FILENAME="filename";
    public static final String MEDIA_TYPE="type";

    /**
     * Download records keyed by file path. MEDIA_ID here is a TEXT column, not the row key, and
     * the getDownload* queries select rows by the status values 0, 1, 2 and 4.
     */
    public static final String DOWNLOAD_TABLE="Download";
    public static final String MEDIA_SOURCE="source";
    public static final String MEDIA_ID="id";
    public static final String MEDIA_SIZE="size";
    public static final String MEDIA_DATE="date";
    public static final String MEDIA_DOWNLOAD_STATUS="status";

    public static final int STATUS_NOT_PURCHASED = 0;
    public static final int STATUS_PURCHASED = 1;
    public static final int STATUS_BUFFERING = 2;
    public static final String PURCHASE_TABLE="Purchase";
    public static final String PURCHASE_STATUS="status";

    public static final String PRELOAD_TABLE="Preload";
    public static final String PRELOAD_TYPE="type";
    public static final String PRELOAD_FILE ="file";
    public static final String PRELOAD_SIZE="size";
    public static final String PRELOAD_TIME="time";
    public static final String PRELOAD_CHECK_TABLE="PreloadCheck";
    public static final String PRELOAD_UPDATE_TIME="updateTime";
    public static final String PRELOAD_SYNC_TIME="syncTime";
    public static final String PRELOAD_LAST_MODIFIED="lastModified";

    public static final String DEFAULT_CONTENT_STATUS="status";

    public static final String PLAYLIST_TABLE="Playlist";
    public static final String PLAYLIST_NAME="name";
    public static final String PLAYLIST_ACCOUNT="account";
    public static final String PLAYLIST_ID ="id";

    public static final String CONTENT_TABLE="PlaylistContent";
    public static final String CONTENT_ID="id";
    public static final String CONTENT_PLAYLIST_NAME="playlistName";
    public static final String CONTENT_ACCOUNT="account";
    public static final String CONTENT_NUMBER="number";
    public static final String CONTENT_NAME ="name";
    public static final String CONTENT_SOURCE="source";
    public static final String CONTENT_PATH="path";
    public static final String CONTENT_TYPE="type";
    public static final String CONTENT_DURATION="duration";
    public static final String CONTENT_THUMBNAIL="thumbnail";


    /**
     * Process-wide instance. It stays null until init is called, so getInstance returns null
     * before then.
     */
    private static DatabaseHelper instance = null;
    public static DatabaseHelper getInstance(){
        return instance;
    }
    /**
     * Calling getWritableDatabase here creates or upgrades the database file immediately, on the
     * calling thread.
     */
    public DatabaseHelper(Context context) {
        super(context, _DBName, null, _DBVersion);
        db = this.getWritableDatabase();
    }
    /**
     * Creates the instance only on the first call. Later calls keep the existing one, even when
     * they pass another Context.
     */
    public static void init(Context context){
        if(instance==null){
            instance=new DatabaseHelper(context);
        }
    }
    /**
     * Builds the full version-9 schema in one pass for a fresh install.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(" CREATE TABLE IF NOT EXISTS "+SETTING_TABLE+
                "("+_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+SETTING_IP+ " TEXT,"+SETTING_USERNAME+" TEXT,"
                +SETTING_PASSWORD+" TEXT,"+SETTING_GROUP+" TEXT,"+ SETTING_HOSTNAME+" TEXT,"+SETTING_PROTOCOL+
                " INTEGER,"+SETTING_MODEL+" INTEGER,"+SETTING_ROOM+" TEXT);");

        sqLiteDatabase.execSQL(" CREATE TABLE IF NOT EXISTS "+MEDIA_TABLE+
                "("+_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+MEDIA_PATH+ " TEXT,"+
                MEDIA_FILENAME+" TEXT, "+MEDIA_TYPE+" INTEGER"+", "+MEDIA_NUMBER+" INTEGER);");

        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS "+DOWNLOAD_TABLE+"("+MEDIA_PATH+
                " TEXT PRIMARY KEY,"+MEDIA_FILENAME+" TEXT,"+MEDIA_SOURCE+" INTEGER,"+MEDIA_ID+
                " TEXT,"+MEDIA_SIZE+" LONG, "+MEDIA_TYPE+" INTEGER, "+MEDIA_DOWNLOAD_STATUS+" INTEGER,"+
                MEDIA_DATE+" LONG);");

        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS "+PURCHASE_TABLE+"("+_ID+" TEXT PRIMARY KEY, "+
                PURCHASE_STATUS+" INTEGER);");

        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS "+PRELOAD_TABLE+"("+PRELOAD_FILE+" TEXT PRIMARY KEY, "+
                PRELOAD_TYPE+" INTEGER, "+PRELOAD_SIZE+" LONG, "+PRELOAD_TIME+" LONG);");

        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS "+PRELOAD_CHECK_TABLE+"("+PRELOAD_TYPE+
                " INTEGER PRIMARY KEY, "+PRELOAD_UPDATE_TIME+" TEXT, "+PRELOAD_SYNC_TIME+" TEXT, "+
                PRELOAD_LAST_MODIFIED+" TEXT);");

        // The Purchase table made just above is dropped again, so a fresh install ends without it,
        // the same as a database upgraded through step 8.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+PURCHASE_TABLE);

        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS "+PLAYLIST_TABLE+"("+PLAYLIST_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+PLAYLIST_NAME+" TEXT, "+PLAYLIST_ACCOUNT+
                " TEXT);");

        // Content rows point at a playlist by its name and account rather than its id. CONTENT_ID
        // is supplied by insertContent, not generated.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS "+CONTENT_TABLE+"("+CONTENT_ID+" LONG PRIMARY KEY, "+
                CONTENT_NAME+" TEXT, "+ CONTENT_THUMBNAIL+" TEXT, "+CONTENT_NUMBER+" INTEGER, "+CONTENT_SOURCE+
                " INTEGER, "+CONTENT_PATH+" TEXT, "+CONTENT_TYPE+" INTEGER, "+CONTENT_DURATION+" INTEGER, "+
                CONTENT_PLAYLIST_NAME+" TEXT, "+CONTENT_ACCOUNT+" TEXT, "+"FOREIGN KEY("+CONTENT_PLAYLIST_NAME
                +", "+CONTENT_ACCOUNT+") REFERENCES "+PLAYLIST_TABLE+"("+PLAYLIST_NAME+", "+PLAYLIST_ACCOUNT+
                "));");

    }
    /**
     * Runs every step above the old version in sequence. upgradeTo starts at old+1 and each block
     * bumps it, so a database at version 6 passes through steps 7, 8 and 9. The new-version
     * argument is not consulted.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        int upgradeTo=i+1;
        if(upgradeTo==2){
            sqLiteDatabase.execSQL("ALTER TABLE "+SETTING_TABLE+" ADD "+SETTING_PROTOCOL+" INTEGER ;");
            // The version-2 Media table has no num column yet; step 3 adds it.
            sqLiteDatabase.execSQL(" CREATE TABLE IF NOT EXISTS "+MEDIA_TABLE+
                    "("+_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+MEDIA_PATH+ " TEXT,"+
                    MEDIA_FILENAME+" TEXT, "+MEDIA_TYPE+" INTEGER);");
            upgradeTo++;
        }
        if(upgradeTo==3){
            sqLiteDatabase.execSQL("ALTER TABLE "+SETTING_TABLE+" ADD "+SETTING_MODEL+" INTEGER ;");
            ContentValues values=new ContentValues();
            values.put(SETTING_MODEL,0);
            // Only the row with id 1 gets model 0; rows added later set their own model.
            sqLiteDatabase.update(SETTING_TABLE,values,_ID+"=1",null);
            sqLiteDatabase.execSQL("ALTER TABLE "+MEDIA_TABLE+" ADD "+MEDIA_NUMBER+" INTEGER ;");
            // Backfills num from id so existing rows keep their insertion order.
            sqLiteDatabase.execSQL("UPDATE "+MEDIA_TABLE+" SET num = id WHERE num ISNULL");
            upgradeTo++;
        }
        if(upgradeTo==4){
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS "+DOWNLOAD_TABLE+"("+MEDIA_PATH+
                    " TEXT PRIMARY KEY,"+MEDIA_FILENAME+" TEXT,"+MEDIA_SOURCE+" INTEGER,"+MEDIA_ID+
                    " TEXT,"+MEDIA_SIZE+" LONG, "+MEDIA_TYPE+" INTEGER, "+MEDIA_DOWNLOAD_STATUS+" INTEGER,"+
                    MEDIA_DATE+" LONG );");
            upgradeTo++;
        }
        if(upgradeTo==5){
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS "+PURCHASE_TABLE+"("+_ID+" TEXT PRIMARY KEY, "+
                    PURCHASE_STATUS+" INTEGER);");
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS "+PRELOAD_TABLE+"("+PRELOAD_FILE+" TEXT PRIMARY KEY, "+
                    PRELOAD_TYPE+" INTEGER, "+PRELOAD_SIZE+" LONG, "+PRELOAD_TIME+" LONG);");
            // This table is created without syncTime; step 7 adds that column.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS "+PRELOAD_CHECK_TABLE+"("+PRELOAD_TYPE+
                    " INTEGER PRIMARY KEY, "+PRELOAD_UPDATE_TIME+" TEXT, "+PRELOAD_LAST_MODIFIED+" TEXT"+");");
            upgradeTo++;
        }
        if(upgradeTo==6){
            sqLiteDatabase.execSQL("ALTER TABLE "+SETTING_TABLE+" ADD "+SETTING_ROOM+" TEXT ;");
            upgradeTo++;
        }
        if(upgradeTo==7){
            sqLiteDatabase.execSQL("ALTER TABLE "+PRELOAD_CHECK_TABLE+" ADD "+PRELOAD_SYNC_TIME+" TEXT ;");
            upgradeTo++;
        }
        if(upgradeTo==8){
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+PURCHASE_TABLE);
            upgradeTo++;
        }
        if(upgradeTo==9){
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS "+PLAYLIST_TABLE+"("+PLAYLIST_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+PLAYLIST_NAME+" TEXT, "+PLAYLIST_ACCOUNT+
                    " TEXT);");

            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS "+CONTENT_TABLE+"("+CONTENT_ID+" LONG PRIMARY KEY, "+
                    CONTENT_NAME+" TEXT, "+ CONTENT_THUMBNAIL+" TEXT, "+CONTENT_NUMBER+" INTEGER, "+CONTENT_SOURCE+
                    " INTEGER, "+CONTENT_PATH+" TEXT, "+CONTENT_TYPE+" INTEGER, "+CONTENT_DURATION+" INTEGER, "+
                    CONTENT_PLAYLIST_NAME+" TEXT, "+CONTENT_ACCOUNT+" TEXT, "+"FOREIGN KEY("+CONTENT_PLAYLIST_NAME
                    +", "+CONTENT_ACCOUNT+") REFERENCES "+PLAYLIST_TABLE+"("+PLAYLIST_NAME+", "+PLAYLIST_ACCOUNT+
                    "));");
        }

    }
    /**
     * Upsert keyed on model. If getSetInfo finds a row for the model it is updated, otherwise a
     * new row is inserted, so each model keeps one settings row. A null hostname is left out of
     * the values, so an update keeps the stored hostname and a new row gets NULL there.
     */
    public void insertSetInfo(int protocol,String ip, String username, String password, String group,String hostname,int model,String room){
        ContentValues values=new ContentValues();
        values.put(SETTING_IP,ip);
        values.put(SETTING_USERNAME,username);
        values.put(SETTING_PASSWORD,password);
        values.put(SETTING_GROUP,group);
        if(hostname!=null){
            values.put(SETTING_HOSTNAME,hostname);
        }
        values.put(SETTING_PROTOCOL,protocol);
        values.put(SETTING_MODEL,model);
        values.put(SETTING_ROOM,room);
        Debug.log("insert model :"+model);
        if(getSetInfo(model).moveToFirst())
            db.update(SETTING_TABLE,values,SETTING_MODEL+"="+model,null);
        else {
            db.insert(SETTING_TABLE, null, values);
        }
    }
    /**
     * Sets the one column named by key on the row for the given model. On insert the model column
     * is added too, so later calls find the row. On update only that key changes.
     */
    public void insertSetInfo(String key, String value, int model){
        ContentValues values=new ContentValues();
        values.put(key,value);
        if(getSetInfo(model).moveToFirst())
            db.update(SETTING_TABLE,values,SETTING_MODEL+"="+model,null);
        else {
            values.put(SETTING_MODEL,model);
            db.insert(SETTING_TABLE, null, values);
        }
    }
    public Cursor getSetInfo(int model){
        return db.rawQuery("SELECT * FROM "+SETTING_TABLE+" WHERE "+SETTING_MODEL+"="+model,null);
    }
    /**
     * New rows get no num value; getMediaFile fills it from id before listing.
     */
    public void insertMediaFile(String path,String filename,int type){
        ContentValues values=new ContentValues();
        values.put(MEDIA_PATH,path);
        values.put(MEDIA_FILENAME,filename);
        values.put(MEDIA_TYPE,type);
        db.insert(MEDIA_TABLE,null,values);
    }
    /**
     * Stores each entry's list position as its num. The loop starts at index 1, so the first
     * entry's num is left as it was: for [a, b, c], b gets 1 and c gets 2. One ContentValues is
     * reused, and each pass overwrites num.
     */
    public void swapMediaFile(ArrayList<FileData> data){
        ContentValues values=new ContentValues();
        for(int i=1;i<data.size();i++){
            values.put(MEDIA_NUMBER,i);
            db.update(MEDIA_TABLE,values,"id="+data.get(i).getId(),null);
        }
    }
    /**
     * Runs the num backfill on every read, so rows added by insertMediaFile sort among renumbered
     * rows by their id.
     */
    public Cursor getMediaFile(){
        db.execSQL("UPDATE "+MEDIA_TABLE+" SET num = id WHERE num ISNULL");
        return db.rawQuery("SELECT * FROM "+MEDIA_TABLE+" ORDER BY "+MEDIA_NUMBER,null);
    }
    public void deleteMediaFile(int id){
        db.delete(MEDIA_TABLE,"id="+id,null);
    }
    public void deleteAllFile(){
        db.delete(MEDIA_TABLE,null,null);
    }

    /**
     * Stamps the row with the current time in milliseconds. Path is the primary key, so inserting
     * a path that is already present makes SQLiteDatabase.insert fail and return -1 without
     * replacing the row.
     */
    public void insertDownloadFile(String path,String filename,int source,String id,long size,int type,int status){
        ContentValues values = new ContentValues();
        values.put(MEDIA_PATH, path);
        values.put(MEDIA_FILENAME, filename);
        values.put(MEDIA_SOURCE, source);
        values.put(MEDIA_ID, id);
        values.put(MEDIA_SIZE, size);
        values.put(MEDIA_TYPE, type);
        values.put(MEDIA_DATE, (new Date()).getTime());
        values.put(MEDIA_DOWNLOAD_STATUS,status);
        db.insert(DOWNLOAD_TABLE,null, values);
    }

    /**
     * Matches by path through a bound argument; String.valueOf turns a null path into the text
     * "null".
     */
    public void updateDownloadStatus(int status,String path){
        ContentValues values = new ContentValues();
        values.put(MEDIA_DOWNLOAD_STATUS, status);
        db.update(DOWNLOAD_TABLE, values, MEDIA_PATH+"=?", new String[]{String.valueOf(path)});
    }

    public Cursor getDownloadList(){
        return db.rawQuery("SELECT * FROM "+DOWNLOAD_TABLE,null);
    }

    public Cursor getDownloadedFile(){
        return db.rawQuery("SELECT * FROM "+DOWNLOAD_TABLE+" WHERE "+MEDIA_DOWNLOAD_STATUS+"=0",null);
    }
    /**
     * Returns every row whose status is neither 0 nor 4. This overlaps getNotYetDownloadFile for
     * statuses 1 and 2 and also includes any other value.
     */
    public Cursor getDownloadingFile(){
        return db.rawQuery("SELECT * FROM "+DOWNLOAD_TABLE+" WHERE "+MEDIA_DOWNLOAD_STATUS+"!=0 AND "+MEDIA_DOWNLOAD_STATUS+"!=4",null);
    }
    public Cursor getDownloadFailedFile(){
        return db.rawQuery("SELECT * FROM "+DOWNLOAD_TABLE+" WHERE "+MEDIA_DOWNLOAD_STATUS+"=4",null);
    }
    public Cursor getDownloadedFileByID(String path){
        return db.rawQuery("SELECT * FROM "+DOWNLOAD_TABLE+" WHERE "+MEDIA_PATH+"=?", new String[]{String.valueOf(path)});
    }
    public Cursor getNotYetDownloadFile(){
        return db.rawQuery("SELECT * FROM "+DOWNLOAD_TABLE+" WHERE "+MEDIA_DOWNLOAD_STATUS+"=1 OR "+MEDIA_DOWNLOAD_STATUS+"=2", null);
    }
    /**
     * Removes the file on disk first and then its record. The boolean from File.delete is ignored,
     * so the row is removed even if the file remains or never existed.
     */
    public void deleteDownloadFile(String path){
        File file = new File(path);
        file.delete();
        db.delete(DOWNLOAD_TABLE, MEDIA_PATH+"=?", new String[]{path});
    }
    /**
     * Renames by path in both Download and DefaultContent, so a file that is in both lists shows
     * the same name.
     */
    public void editFileDisplayName(String filename, String path){
        ContentValues values=new ContentValues();
        values.put(MEDIA_FILENAME, filename);
        db.update(DOWNLOAD_TABLE, values, MEDIA_PATH+"= ?", new String[]{path});
        db.update(MEDIA_TABLE, values, MEDIA_PATH+"= ?", new String[]{path});
    }
    public void insertPreloadFile(int type, String file, long size, long time){
        ContentValues values = new ContentValues();
        values.put(PRELOAD_TYPE, type);
        values.put(PRELOAD_FILE, file);
        values.put(PRELOAD_SIZE, size);
        values.put(PRELOAD_TIME, time);
        db.insert(PRELOAD_TABLE,null, values);
    }
    public void deleteAllPreloadFile(){
        db.delete(PRELOAD_TABLE,null,null);
    }
    public void deleteAllPreloadCheck(){
        db.delete(PRELOAD_CHECK_TABLE,null,null);
    }
    public void deletePreloadFile(int type, String file){
        db.delete(PRELOAD_TABLE, PRELOAD_TYPE+" = "+type+" AND "+PRELOAD_FILE+" = ?",new String[]{file});
    }
    public Cursor getPreloadFileByType(int type){
        return db.rawQuery("SELECT * FROM "+PRELOAD_TABLE+" WHERE "+PRELOAD_TYPE+" = "+type,null);
    }
    /**
     * Type is the primary key, so this insert succeeds once per type. Later changes go through
     * editPreloadCheck or editPreloadCheckUpdateTime, which update by type.
     */
    public void insertPreloadCheck(String updateTime, String lastModified, String syncTime, int type){
        ContentValues values = new ContentValues();
        values.put(PRELOAD_TYPE, type);
        values.put(PRELOAD_UPDATE_TIME, updateTime);
        values.put(PRELOAD_SYNC_TIME, syncTime);
        values.put(PRELOAD_LAST_MODIFIED, lastModified);
        db.insert(PRELOAD_CHECK_TABLE,null,values);
    }
    public void editPreloadCheckUpdateTime(String updateTime, int type){
        ContentValues values = new ContentValues();
        values.put(PRELOAD_UPDATE_TIME, updateTime);
        db.update(PRELOAD_CHECK_TABLE, values, PRELOAD_TYPE+" = "+type,null);
    }
    /**
     * Matches no rows for a type that was never inserted, so nothing is written in that case.
     */
    public void editPreloadCheck(String updateTime, String lastModified, String syncTime, int type){
        ContentValues values = new ContentValues();
        values.put(PRELOAD_UPDATE_TIME, updateTime);
        values.put(PRELOAD_SYNC_TIME, syncTime);
        values.put(PRELOAD_LAST_MODIFIED, lastModified);
        db.update(PRELOAD_CHECK_TABLE, values, PRELOAD_TYPE+" = "+type,null);
    }
    public Cursor getPreloadCheckByType(int type){
        return db.rawQuery("SELECT * FROM "+PRELOAD_CHECK_TABLE+" WHERE "+PRELOAD_TYPE+" = "+type,null);
    }
    public void insertPlaylist(String name, String account){
        ContentValues values = new ContentValues();
        values.put(PLAYLIST_NAME, name);
        values.put(PLAYLIST_ACCOUNT, account);
        db.insert(PLAYLIST_TABLE,null,values);
    }
    /**
     * Renames within the account read from preferences under "gocayin account". Nothing happens
     * unless isNameAvailable accepts newName, which it never does when no account is stored. Both
     * the playlist row and its content rows are renamed, so the name and account link stays
     * intact.
     */
    public void editPlaylistName(String oldName, String newName){
        if(isNameAvailable(newName)) {
            String account = SettingSharePreManager.getValue("gocayin account","");
            ContentValues values = new ContentValues();
            values.put(PLAYLIST_NAME, newName);
            db.update(PLAYLIST_TABLE, values, PLAYLIST_NAME + " = ? AND " + PLAYLIST_ACCOUNT + " = ?", new String[]{oldName, account});

            ContentValues values1 = new ContentValues();
            values1.put(CONTENT_PLAYLIST_NAME, newName);
            db.update(CONTENT_TABLE, values1, CONTENT_PLAYLIST_NAME + " = ? AND " + CONTENT_ACCOUNT + " = ?", new String[]{oldName, account});
        }
    }
    /**
     * Returns an empty string when no playlist has this id.
     */
    public String getPlaylistName(int id){
        Cursor cursor = db.rawQuery("SELECT * FROM "+PLAYLIST_TABLE+" WHERE "+PLAYLIST_ID+" = "+id,null);
        String name = "";
        if(cursor.moveToFirst()){
            name = cursor.getString(cursor.getColumnIndexOrThrow(PLAYLIST_NAME));
        }
        cursor.close();
        return name;
    }
    /**
     * Returns 0 when no row matches; AUTOINCREMENT ids start at 1, so 0 means not found.
     */
    public int getPlaylistId(String name, String account){
        Cursor cursor = db.rawQuery("SELECT * FROM "+PLAYLIST_TABLE+" WHERE "+PLAYLIST_NAME+" = ? AND "+PLAYLIST_ACCOUNT+" = ?",new String[]{name, account});
        int id = 0;
        if(cursor.moveToFirst()){
            id = cursor.getInt(cursor.getColumnIndexOrThrow(PLAYLIST_ID));
        }
        cursor.close();
        return id;
    }
    /**
     * Lists names for the stored account only. With no stored account the result is an empty list
     * and the table is not read.
     */
    public ArrayList<String> getPlaylists(){
        String account = SettingSharePreManager.getValue("gocayin account","");
        if (!account.isEmpty()) {
            Cursor cursor = db.rawQuery("SELECT * FROM " + PLAYLIST_TABLE + " WHERE " + PLAYLIST_ACCOUNT + " = ?", new String[]{account});
            ArrayList<String> lists = new ArrayList<>();
            if(cursor.moveToFirst()){
                do{
                    lists.add(cursor.getString(cursor.getColumnIndexOrThrow(PLAYLIST_NAME)));
                }while (cursor.moveToNext());
            }
            cursor.close();
            return lists;
        }else {
            return new ArrayList<>();
        }
    }
    /**
     * True only when an account is stored and that account has no playlist with this name; an
     * empty account yields false.
     */
    public boolean isNameAvailable(String name){
        String account = SettingSharePreManager.getValue("gocayin account","");
        if (!account.isEmpty()) {
            Cursor data = db.rawQuery("SELECT * FROM " + PLAYLIST_TABLE + " WHERE " + PLAYLIST_ACCOUNT + " = ? AND " + PLAYLIST_NAME + " = ?"
                    , new String[]{account, name});
            if (data.moveToFirst()) {
                data.close();
                return false;
            } else {
                data.close();
                return true;
            }
        }else {
            return false;
        }
    }
    /**
     * Also deletes the content rows with the same name and account, since the foreign key declares
     * no cascade.
     */
    public void deletePlaylist(String name, String account){
        db.delete(PLAYLIST_TABLE, PLAYLIST_NAME + " = ? AND " + PLAYLIST_ACCOUNT + " = ?", new String[]{name, account});
        db.delete(CONTENT_TABLE, CONTENT_PLAYLIST_NAME + " = ? AND " + CONTENT_ACCOUNT + " = ?", new String[]{name, account});
    }
    /**
     * Upsert keyed on id: isContentExists decides between update and insert. An update rewrites
     * every column, including the playlist the row belongs to.
     */
    public void insertContent(long id, String name, String thumbnail, int number, int source, String path, int type, int duration, String playlistName, String account){
        ContentValues values = new ContentValues();
        values.put(CONTENT_ID, id);
        values.put(CONTENT_NAME, name);
        values.put(CONTENT_THUMBNAIL, thumbnail);
        values.put(CONTENT_NUMBER, number);
        values.put(CONTENT_SOURCE, source);
        values.put(CONTENT_PATH, path);
        values.put(CONTENT_TYPE, type);
        values.put(CONTENT_DURATION, duration);
        values.put(CONTENT_PLAYLIST_NAME, playlistName);
        values.put(CONTENT_ACCOUNT, account);
        if(isContentExists(id)){
            db.update(CONTENT_TABLE,values,CONTENT_ID+"="+id,null);
        }else {
            db.insert(CONTENT_TABLE,null,values);
        }
    }
    /**
     * Writes each entry's list index as its number, starting from 0.
     */
    public void swapContent(ArrayList<PlaylistContentData> data){
        ContentValues values = new ContentValues();
        for(int i = 0; i<data.size(); i++){
            values.put(CONTENT_NUMBER,i);
            db.update(CONTENT_TABLE, values, CONTENT_ID+"="+data.get(i).getId(), null);
        }
    }
    /**
     * Skips the first list entry and numbers the rest from 0: for [head, a, b], a gets 0 and b
     * gets 1, and head's row is untouched.
     */
    public void swapContentForTv(ArrayList<PlaylistContentData> data){
        ContentValues values = new ContentValues();
        for(int i = 1; i<data.size(); i++){
            values.put(CONTENT_NUMBER,i-1);
            db.update(CONTENT_TABLE, values, CONTENT_ID+"="+data.get(i).getId(), null);
        }
    }
    public Cursor getContents(String name, String account){
        return db.rawQuery("SELECT * FROM "+CONTENT_TABLE+" WHERE "+CONTENT_PLAYLIST_NAME+" = ? AND "+CONTENT_ACCOUNT+" = ?",new String[]{name, account});
    }
    public Cursor getContentData(long id){
        return db.rawQuery("SELECT * FROM "+CONTENT_TABLE+" WHERE "+CONTENT_ID+" = "+id,null);
    }
    /**
     * field is used as a column name of PlaylistContent in the update.
     */
    public void updateContent(String field, int value, long id){
        ContentValues values = new ContentValues();
        values.put(field, value);
        db.update(CONTENT_TABLE, values, CONTENT_ID+" = "+id, null);
    }
    public void deleteContent(long id){
        db.delete(CONTENT_TABLE, CONTENT_ID+" = "+id, null);
    }
    /**
     * Runs getContentData, closes its cursor, and reports whether any row has this id.
     */
    public boolean isContentExists(long id){
        Cursor data = getContentData(id);
        if(data.moveToFirst()){
            data.close();
            return true;
        }else {
            data.close();
            return false;
        }
    }



}
