/*
 * Binds name, two longs and value to placeholders 1 to 4. startTime and endTime go to slots 2 and
 * 3 as integers, so the SQL must list its parameters in that order.
 */
package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

class InsertStringTwoLongs(
    val name: String,
    val startTime: Long,
    val endTime: Long,
    val value: String
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(listener: SqlPreparedStatement) {
        listener.bindString(1, name)
        listener.bindLong(2, startTime)
        listener.bindLong(3, endTime)
        listener.bindString(4, value)
    }
}
