/*
 * Binds its string to placeholder 1 of a prepared statement; SQLite placeholder indexes start at
 * 1.
 */
package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

class ContentIdBinder(private val value: String) : (SqlPreparedStatement) -> Unit {
    override fun invoke(listener: SqlPreparedStatement) {
        listener.bindString(1, value)
    }
}
