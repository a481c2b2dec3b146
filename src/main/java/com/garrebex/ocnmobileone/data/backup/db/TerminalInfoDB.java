/*
 * Keeps one circuit name per line number in a single SQLite table named terminal, which the nested
 * OpenHelper creates the first time the named database file is opened. Each public method gets the
 * database from the helper, does its work inside a transaction and closes the database before it
 * returns, so no connection stays open between calls. Both methods are synchronized on the
 * instance, so a lookup and a replacement made through the same object never interleave.
 */
package com.garrebex.ocnmobileone.data.backup.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

/**
 * 端末情報DB
 */
public class TerminalInfoDB {
    private static final int VERSION = 1;
    private static final String TABLE_NAME = "terminal";

    /**
     * One helper per instance, tied to the database file name given to the constructor; every call
     * reopens the database through it.
     */
    private OpenHelper helper;

    public TerminalInfoDB(@NonNull Context context, @NonNull String dbName) {
        helper = new OpenHelper(context, dbName);
    }

    /**
     * Returns the circuit name stored for the given line number, or an empty string when no row
     * has that lineNo, so a missing line is not reported as null.
     */
    public synchronized String getCircuitName(String lineName) {
        SQLiteDatabase db = helper.getReadableDatabase();
        try {
            db.beginTransaction();
            try (Cursor cr = db.query(TABLE_NAME, new String[]{"circuitName"}, "lineNo = ?", new String[]{lineName},
                    null, null, null, "1")) {
                if (cr.moveToNext()) {
                    return cr.getString(0);
                }
                return "";
            } finally {
                db.endTransaction();
            }
        } finally {
            db.close();
        }
    }

    public synchronized void setCircuitName(String lineName, String name) {
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.beginTransaction();
            try {
                // Deleting any existing row before inserting turns the write into a replace;
                // without it, the UNIQUE constraint on lineNo would make a second insert for the
                // same line fail.
                db.delete(TABLE_NAME, "lineNo = ?", new String[]{lineName});

                ContentValues values = new ContentValues();
                values.put("lineNo", lineName);
                values.put("circuitName", name);
                db.insert(TABLE_NAME, null, values);

                // The delete and the insert are committed together only once this mark is set; if
                // anything throws before it, endTransaction rolls both back and the old name
                // stays.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            db.close();
        }
    }

    private static class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(@NonNull Context context, @NonNull String dbName) {
            super(context, dbName, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // テーブル作成
            db.execSQL("" +
                    "create table " + TABLE_NAME + "(" +
                    "  id INTEGER PRIMARY KEY," +
                    "  lineNo TEXT NOT NULL UNIQUE," +
                    "  circuitName TEXT" +
                    ");");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
