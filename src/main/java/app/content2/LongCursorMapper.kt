package app.content2

import app.database.RowReader

object LongCursorMapper : Function1<RowReader, Long> {
    override fun invoke(cursor: RowReader): Long {
        // Reads column 0; the !! throws if that column is NULL.
        return cursor.getLong(0)!!
    }
}
