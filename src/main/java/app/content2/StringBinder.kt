/*
 * Binds its one string to parameter 1 of the given statement.
 */
package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class StringBinder(val value: String) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(p1: SqlPreparedStatement) = p1.bindString(1, value)
}
