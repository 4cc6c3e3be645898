/*
 * Binds exactly like TripleStringBinder: value1 to value3 go to parameters 1 to 3 of the statement
 * passed in.
 */
package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class TripleStringBinderAlt(
  val value1: String,
  val value2: String,
  val value3: String,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(p1: SqlPreparedStatement) {
    p1.bindString(1, value1)
    p1.bindString(2, value2)
    p1.bindString(3, value3)
  }
}
