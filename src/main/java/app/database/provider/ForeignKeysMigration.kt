package app.database.provider

import android.database.sqlite.SQLiteDatabase
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import app.content2.ContentDatabase
import driver.DatabaseDriver
import app.sqlite.SqlDatabase
import sqliteimpl.SqlDatabaseImpl

/**
 * Turns on foreign key enforcement for the database it is handed.
 */
@Instrumented
internal class ForeignKeysMigration : DatabaseDriver.Callback(ContentDatabase.Schema) {
    override fun afterVersion(db: SqlDatabase) {
        // A native SQLiteDatabase goes through SQLiteInstrumentation so the statement is recorded.
        // Any other handle must be SqlDatabaseImpl, or the cast throws.
        if ((db as Any) !is SQLiteDatabase) {
            (db as SqlDatabaseImpl).execSql("PRAGMA foreign_keys=ON;")
        } else {
            SQLiteInstrumentation.execSQL(db as Any as SQLiteDatabase, "PRAGMA foreign_keys=ON;")
        }
    }
}
