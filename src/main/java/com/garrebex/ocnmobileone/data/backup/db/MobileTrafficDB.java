/*
 * Stores daily MobileTraffic rows in one SQLite table named traffic, one row per day keyed by a
 * unique date string, with an optional line number per row. OpenHelper creates the schema at
 * version 3 and migrates older databases, stamping the line number given at construction onto
 * existing rows. Each public method that touches the database is synchronized, gets the database
 * from the helper, works inside a transaction and closes the database before returning. Filtered
 * reads go through buildQuery, which adds the current lineNumber when one is set, while getAll
 * returns every row.
 */
package com.garrebex.ocnmobileone.data.backup.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.garrebex.ocnmobileone.data.backup.MobileTraffic;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * トラフィック情報を保存するクラスです。
 */
public class MobileTrafficDB {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the old and new numbers, and
     * onUpgrade handles only moves from 1 and from 2 to 3.
     */
    private static final int VERSION = 3;

    /**
     * Keeps the construction-time line number so an upgrade can stamp it onto rows that existed
     * before the lineNumber column.
     */
    private static class OpenHelper extends SQLiteOpenHelper {
        private final String initialLineNumber;

        OpenHelper(Context context, String dbName, String lineNumber) {
            super(context, dbName, null, VERSION);
            initialLineNumber = lineNumber;
        }

        // DB作成時
        @Override
        public void onCreate(SQLiteDatabase db) {
            // date is UNIQUE, which lets replace overwrite the row for a day instead of adding a
            // second one; id is not read by any query here.
            StringBuilder sb = new StringBuilder();
            sb.append("create table traffic(");
            sb.append("  id INTEGER PRIMARY KEY,");
            sb.append("  date TEXT NOT NULL UNIQUE,");
            sb.append("  traffic INTEGER NOT NULL,");
            sb.append("  lastModifiedSince TEXT NOT NULL,");
            sb.append("  couponOnTraffic INTEGER NOT NULL,");
            sb.append("  couponOffTraffic INTEGER NOT NULL,");
            sb.append("  lineNumber TEXT");
            sb.append(");");
            db.execSQL(sb.toString());
        }

        // DBバージョンアップ時
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
            Log.d("MobileTrafficDB", String.format("DB version is changing v%d to v%d", oldV, newV));
            boolean modified = false;
            // Only the steps 1 to 3 and 2 to 3 change the schema. A version 1 database gets all
            // three newer columns with defaults so existing rows stay valid, and a version 2
            // database only lacks lineNumber. Any other pair leaves the table untouched and skips
            // the update below.
            if (oldV == 1 && newV == 3) {
                db.execSQL("alter table traffic add couponOnTraffic " +
                        "INTEGER default '0'");
                db.execSQL("alter table traffic add couponOffTraffic " +
                        "INTEGER default '0'");
                db.execSQL("alter table traffic add lineNumber " +
                        "TEXT default " + "NULL");

                modified = true;
            } else if (oldV == 2 && newV == 3) {
                db.execSQL("alter table traffic add lineNumber " +
                        "TEXT default " + "NULL");

                modified = true;
            }
            // 既存の行に初期の回線番号を設定する
            if (modified && !TextUtils.isEmpty(initialLineNumber)) {
                // Reached only after a migration and with a non-empty initial line number. The
                // update has no where clause, so every existing row is tagged with that line.
                ContentValues values = new ContentValues();
                values.put("lineNumber", initialLineNumber);
                db.update("traffic", values, null, null);
            }
        }
    }

    /**
     * Each operation asks the helper for a database and closes that database when it is done.
     */
    private OpenHelper helper;
    /**
     * Empty or null means no line filter in buildQuery and no lineNumber column in replace.
     * setLineNumber changes it only for later calls; the helper keeps the line number it was
     * constructed with.
     */
    private String lineNumber;

    /**
     * コンストラクター
     *
     * @param context {@link android.content.Context}
     * @param name    データベースファイルの名前
     */
    public MobileTrafficDB(Context context, String name, String lineNumber) {
        helper = new OpenHelper(context, name, lineNumber);
        this.lineNumber = lineNumber;
    }

    public void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
    }

    private final static String TABLE_NAME = "traffic";
    /**
     * Zero-padded fields, most significant first, make string order equal time order, which the
     * date range comparisons, the ordering by date and the unique day key all rely on. replace
     * stores days from Traffic.getCalendar, so they end in 00:00:00.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    /**
     * データーベースに保存されている全ての日次パケット通信量情報を取得します。
     *
     * @return 取得した日次パケット通信量情報データのリスト(データがない場合は空のリスト)
     */
    public synchronized List<MobileTraffic> getAll() {
        // Reads through newGetAll rather than buildQuery, so rows of every line number are
        // returned, each carrying its own lineNumber.
        SQLiteDatabase db = helper.getReadableDatabase();
        try {
            db.beginTransaction();
            try {
                List<MobileTraffic> list = newGetAll(db);
                db.setTransactionSuccessful();
                return list;
            } finally {
                db.endTransaction();
            }
        } finally {
            db.close();
        }
    }

    /**
     * Builds the where clause from the current lineNumber and the optional bounds. No start means
     * no date filter, a start alone means an exact date match, and both give the half-open range
     * start <= date < end. With lineNumber set and only a start, for example, the selection is
     * date = ? AND lineNumber = ? with arguments {start, lineNumber}. Rows come back ordered by
     * date, with five columns at indexes 0 to 4 that callers read by position.
     */
    private Cursor buildQuery(SQLiteDatabase db, String startDate, String endDate) {
        String selection;
        String[] selectionArgs;
        if (TextUtils.isEmpty(lineNumber)) {
            if (startDate == null) {
                selection = null;
                selectionArgs = null;
            } else if (endDate == null) {
                selection = "date = ?";
                selectionArgs = new String[]{startDate};
            } else {
                selection = "date >= ? AND date < ?";
                selectionArgs = new String[]{startDate, endDate};
            }
        } else {
            if (startDate == null) {
                selection = "lineNumber = ?";
                selectionArgs = new String[]{lineNumber};
            } else if (endDate == null) {
                selection = "date = ? AND lineNumber = ?";
                selectionArgs = new String[]{startDate, lineNumber};
            } else {
                selection = "date >= ? AND date < ? AND lineNumber = ?";
                selectionArgs = new String[]{startDate, endDate, lineNumber};
            }
        }

        Cursor cursor = db.query(TABLE_NAME,
                new String[]{"date", "traffic", "lastModifiedSince",
                        "couponOnTraffic", "couponOffTraffic"},
                selection, selectionArgs, null, null, "date");

        return cursor;
    }

    private synchronized List<MobileTraffic> getAll(SQLiteDatabase db) {
        Cursor cursor = buildQuery(db, null, null);
        try {
            List<MobileTraffic> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                Calendar calendar = Calendar.getInstance();
                Calendar lastModifiedSinceCalendar = Calendar.getInstance();
                try {
                    calendar.setTime(FORMAT.parse(cursor.getString(0)));
                    lastModifiedSinceCalendar.setTime(FORMAT.parse(cursor.getString(2)));
                } catch (ParseException ignored) {
                }
                long traffic = cursor.getLong(1);
                long couponOnTraffic = cursor.getLong(3);
                long couponOffTraffic = cursor.getLong(4);
                MobileTraffic data;
                data = new MobileTraffic(calendar, traffic,
                        couponOnTraffic, couponOffTraffic,
                        lastModifiedSinceCalendar);
                list.add(data);
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    private synchronized List<MobileTraffic> newGetAll(SQLiteDatabase db) {
        // Queries the table directly, so no line filter applies; column 5 adds the row's
        // lineNumber.
        Cursor cursor = db.query(TABLE_NAME,
                new String[]{"date", "traffic", "lastModifiedSince",
                        "couponOnTraffic", "couponOffTraffic", "lineNumber"},
                null, null, null, null, "date");
        try {
            List<MobileTraffic> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                Calendar calendar = Calendar.getInstance();
                Calendar lastModifiedSinceCalendar = Calendar.getInstance();
                // If a stored string fails to parse, that calendar keeps the current time and the
                // rest of the read goes on.
                try {
                    calendar.setTime(FORMAT.parse(cursor.getString(0)));
                    lastModifiedSinceCalendar.setTime(FORMAT.parse(cursor.getString(2)));
                } catch (ParseException ignored) {
                }
                long traffic = cursor.getLong(1);
                long couponOnTraffic = cursor.getLong(3);
                long couponOffTraffic = cursor.getLong(4);
                String lineNumber = cursor.getString(5);
                MobileTraffic data;
                data = new MobileTraffic(calendar, traffic,
                        couponOnTraffic, couponOffTraffic,
                        lastModifiedSinceCalendar,
                        lineNumber);
                list.add(data);
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    /**
     * Counts through buildQuery with no dates, so when lineNumber is set only that line's rows are
     * counted, which can be fewer than getAll returns.
     */
    public synchronized int getCount() {
        SQLiteDatabase db = helper.getReadableDatabase();
        try {
            db.beginTransaction();
            try {
                Cursor cursor = buildQuery(db, null, null);
                try {
                    int count = cursor.getCount();
                    return count;
                } finally {
                    cursor.close();
                }
            } finally {
                db.endTransaction();
            }
        } finally {
            db.close();
        }
    }

    public synchronized List<MobileTraffic> getPartialData(
            Calendar start, Calendar end) {
        List<MobileTraffic> list = new ArrayList<>();

        SQLiteDatabase db = helper.getReadableDatabase();
        try {
            db.beginTransaction();
            try {
                // start and end are formatted with their time of day, so both should be at
                // midnight to cover whole days; start at midnight of the 1st and end at midnight
                // of the 8th returns the 1st to the 7th, seven days.
                Cursor cursor = buildQuery(db, FORMAT.format(start.getTime()),
                        FORMAT.format(end.getTime()));
                try {
                    while (cursor.moveToNext()) {
                        Calendar calendar = Calendar.getInstance();
                        Calendar lcalendar = Calendar.getInstance();
                        try {
                            calendar.setTime(FORMAT.parse(cursor.getString(0)));
                            lcalendar
                                    .setTime(FORMAT.parse(cursor.getString(2)));
                        } catch (ParseException ignored) {
                        }
                        long traffic = cursor.getLong(1);
                        long couponOnTraffic = cursor.getLong(3);
                        long couponOffTraffic = cursor.getLong(4);
                        MobileTraffic data;
                        // The records do not carry lineNumber, even though the rows were filtered
                        // by it.
                        data = new MobileTraffic(calendar, traffic,
                                couponOnTraffic, couponOffTraffic,
                                lcalendar);
                        list.add(data);
                    }
                } finally {
                    cursor.close();
                }
            } finally {
                db.endTransaction();
            }
        } finally {
            db.close();
        }

        return list;
    }

    public synchronized MobileTraffic get(Calendar start) {
        SQLiteDatabase db = helper.getReadableDatabase();
        try {
            db.beginTransaction();
            try {
                // The match is on the full formatted string, so start must fall exactly at
                // 00:00:00, like stored days, to find its row.
                Cursor cursor = buildQuery(db, FORMAT.format(start.getTime()),
                        null);
                try {
                    if (cursor.moveToNext()) {
                        long traffic = cursor.getLong(1);
                        long couponOnTraffic = cursor.getLong(3);
                        long couponOffTraffic = cursor.getLong(4);
                        Calendar calendar = Calendar.getInstance();
                        try {
                            calendar.setTime(FORMAT.parse(cursor
                                    .getString(2)));
                        } catch (ParseException ignored) {
                        }
                        MobileTraffic data;
                        // The record's day comes from start itself; only the counters and
                        // lastModifiedSince come from the row.
                        data = new MobileTraffic(start, traffic,
                                couponOnTraffic, couponOffTraffic,
                                calendar);
                        return data;
                    }
                } finally {
                    cursor.close();
                }
                MobileTraffic data;
                // A missing day is reported as a zero-traffic record last modified now rather than
                // null, so callers always get an object.
                data = new MobileTraffic(start, 0, 0, 0,
                        Calendar.getInstance());
                return data;
            } finally {
                db.endTransaction();
            }
        } finally {
            db.close();
        }
    }

    public synchronized void replace(List<MobileTraffic> data) {
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.beginTransaction();
            try {
                // All entries are written in one transaction, so if one throws, none are kept.
                // lastModifiedSince must be non-null, or getTime throws.
                for (MobileTraffic trafficEntry : data) {
                    ContentValues values = new ContentValues();
                    values.put("date", FORMAT.format(trafficEntry.getCalendar().getTime()));
                    values.put("traffic", trafficEntry.traffic);
                    values.put("lastModifiedSince", FORMAT.format(trafficEntry.lastModifiedSince.getTime()));
                    values.put("couponOnTraffic", trafficEntry.couponOnTraffic);
                    values.put("couponOffTraffic", trafficEntry.couponOffTraffic);
                    // Without a line number the column is left out, so the new row gets NULL,
                    // because SQLite REPLACE deletes the conflicting old row before inserting.
                    if (!TextUtils.isEmpty(lineNumber)) {
                        values.put("lineNumber", lineNumber);
                    }
                    // date is unique across the whole table, so an existing row for that day is
                    // replaced whatever its line number.
                    db.replace(TABLE_NAME, null, values);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            db.close();
        }
    }

    /**
     * データーベースのトラフィック関連のデータを削除します。
     */
    public synchronized void clear() {
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.beginTransaction();
            try {
                // No where clause, so every row of every line is removed.
                db.delete(TABLE_NAME, null, null);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            db.close();
        }
    }

    /**
     * 指定した日より前のトラフィック情報データをDBから削除します。
     *
     * @param dropBefore 指定日(ここで指定した日の数値そのものは削除対象に含まれません)
     */
    public synchronized void dropOldData(Calendar dropBefore) {
        // try-with-resources closes the database, as the finally blocks do in the other methods.
        try (SQLiteDatabase db = helper.getWritableDatabase()) {
            db.beginTransaction();
            try {
                String before = FORMAT.format(dropBefore.getTime());
                // The comparison is strict: with dropBefore at midnight of the 10th, the rows of
                // the 9th and earlier go and the 10th stays. It applies to every line number, and
                // the log records how many rows were deleted.
                Log.d("MobileTrafficDB", "remove " + db.delete(TABLE_NAME, "date < ?", new String[]{before}) + " entries. before=" + before);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }
}
