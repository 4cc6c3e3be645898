// Stand-in for the New Relic Android agent (com.newrelic.agent.android), which no registry here serves.
// The agent's wrappers around SQLiteDatabase calls: each does the plain call.
package com.newrelic.agent.android.instrumentation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SQLiteInstrumentation {
    public static void execSQL(SQLiteDatabase database, String sql) {
        database.execSQL(sql);
    }

    public static Cursor rawQuery(SQLiteDatabase database, String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    public static long insert(SQLiteDatabase database, String table, String nullColumnHack, ContentValues values) {
        return database.insert(table, nullColumnHack, values);
    }

    public static int delete(SQLiteDatabase database, String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }
}
