/*
 * Adds nothing to MobileTrafficDB; it only passes context, database name and line number through.
 */
package com.garrebex.ocnmobileone.data.backup.db;

import android.content.Context;

/**
 * 日ごとのトラフィック情報を管理します。
 */
public class DailyMobileTrafficDB extends MobileTrafficDB {
    public DailyMobileTrafficDB(Context context, String dbName, String lineNumber) {
        super(context, dbName, lineNumber);
    }
}
