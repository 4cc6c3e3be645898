/*
 * Binds the one-parameter statement: it puts value into placeholder 1 when the driver invokes it.
 */
package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

class ExecuteWithSingleString(val value: String) :
    Function1<SqlPreparedStatement, Unit> {
    override fun invoke(listener: SqlPreparedStatement) {
        listener.bindString(1, value)
    }

}
