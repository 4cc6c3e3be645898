/*
 * Binds five fixed values, in a fixed order, to the first five placeholders of a prepared
 * statement.
 */
package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class ContentParamsBinder(
    private val sectionValue: String,
    private val timestamp: Long,
    private val type: String,
    private val downloadId: String,
    private val ownerId: String,
) : Function1<SqlPreparedStatement, Unit> {
    /**
     * Indexes start at 1, and the order section, timestamp, type, downloadId, ownerId must match
     * the placeholders in the SQL this binder is used with.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, sectionValue)
        statement.bindLong(2, timestamp)
        statement.bindString(3, type)
        statement.bindString(4, downloadId)
        statement.bindString(5, ownerId)
    }
}
