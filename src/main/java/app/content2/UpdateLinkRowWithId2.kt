/*
 * Binds five values to placeholders 1 to 5: name, then timestamp as a long, then type, caption and
 * url. The SQL's parameter order must match this sequence.
 */
package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

class UpdateLinkRowWithId2(
    val name: String,
    val timestamp: Long,
    val type: String,
    val caption: String,
    val url: String
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(listener: SqlPreparedStatement) {
        listener.bindString(1, name)
        listener.bindLong(2, timestamp)
        listener.bindString(3, type)
        listener.bindString(4, caption)
        listener.bindString(5, url)
    }
}
