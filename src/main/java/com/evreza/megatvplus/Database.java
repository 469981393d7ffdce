/*
 * Creates and versions the on-device SQLite store that holds one table of remembered login fields,
 * keeping userid, password and checkbox as text.
 */
package com.evreza.megatvplus;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "login";
    public static final int VERSION = 2;

    public Database(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE login (userid TEXT, password TEXT, checkbox TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the stored rows instead of migrating them, so raising VERSION
        // clears saved logins.
        db.execSQL("DROP TABLE IF EXISTS login");
        onCreate(db);
    }
}
