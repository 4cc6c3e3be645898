package app.content2

import com.squareup.sqldelight.db.SqlCursor

object LongCursorMapper : Function1<SqlCursor, Long> {
    override fun invoke(cursor: SqlCursor): Long {
        // Reads column 0; the !! throws if that column is NULL.
        return cursor.getLong(0)!!
    }
}
