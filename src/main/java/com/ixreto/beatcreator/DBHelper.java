/*
 * Opens the app's SQLite database crud.db and creates its single Mix table, with an autoincrement
 * id and a text mix_name column. A version bump drops the table and recreates it through onCreate,
 * so existing rows are discarded rather than migrated.
 */
package com.ixreto.beatcreator;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "crud.db";

    public static final String TABLE = "Mix";
    public static final String KEY_ID = "id";
    public static final String KEY_MIX_NAME = "mix_name";
    public static final String KEY_MIX_CREATED_DATE = "created_date";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_TABLE_MIX = "CREATE TABLE IF NOT EXISTS " + TABLE
                + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT"
                + " ," + KEY_MIX_NAME + " TEXT" + ") ";

        db.execSQL(CREATE_TABLE_MIX);


    }

    /**
     * Runs only when DATABASE_VERSION is raised above the version stored on the device.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

}
