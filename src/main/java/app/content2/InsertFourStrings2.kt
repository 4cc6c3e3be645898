/*
 * Binds four strings to placeholders 1 to 4 in constructor order. The statement's placeholders
 * must follow that same order for the values to land in the right columns.
 */
package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

class InsertFourStrings2(
    val first: String,
    val second: String,
    val third: String,
    val fourth: String
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(listener: SqlPreparedStatement) {
        listener.bindString(1, first)
        listener.bindString(2, second)
        listener.bindString(3, third)
        listener.bindString(4, fourth)
    }
}
