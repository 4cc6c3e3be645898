/*
 * Binds programId to placeholder 1 of a statement with one parameter.
 */
package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

class BindProgramId(
  private val programId: String,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(listener: SqlPreparedStatement): Unit = with(listener) {
    bindString(1, programId)
  }
}
