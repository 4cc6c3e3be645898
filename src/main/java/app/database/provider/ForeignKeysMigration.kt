package app.database.provider

import android.database.sqlite.SQLiteDatabase
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import app.content2.ContentDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.squareup.sqldelight.android.AndroidSqliteDriver

/**
 * Turns on foreign key enforcement for the database it is handed.
 */
@Instrumented
internal class ForeignKeysMigration : AndroidSqliteDriver.Callback(ContentDatabase.Schema) {
    override fun onOpen(db: SupportSQLiteDatabase) {
        // A native SQLiteDatabase goes through SQLiteInstrumentation so the statement is recorded.
        // Any other handle runs the statement itself.
        if ((db as Any) !is SQLiteDatabase) {
            db.execSQL("PRAGMA foreign_keys=ON;")
        } else {
            SQLiteInstrumentation.execSQL(db as Any as SQLiteDatabase, "PRAGMA foreign_keys=ON;")
        }
    }
}
