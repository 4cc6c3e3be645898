/*
 * Binds the type string to placeholder 1 of a single-parameter statement.
 */
package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

class BindStringArg(
  private val type: String,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(listener: SqlPreparedStatement): Unit = with(listener) {
    bindString(1, type)
  }
}
