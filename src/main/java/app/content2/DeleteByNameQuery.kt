/*
 * Binds the stored name to the first placeholder of a prepared statement. Nothing else is bound.
 */
package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

class DeleteByNameQuery(val name: String) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(listener: SqlPreparedStatement) {
        listener.bindString(1, name)
    }
}
