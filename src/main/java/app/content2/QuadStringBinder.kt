/*
 * Used as a binding callback: binds the four strings, in constructor order, to parameters 1 to 4
 * of the statement.
 */
package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class QuadStringBinder(
  val value1: String,
  val value2: String,
  val value3: String,
  val value4: String,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(p1: SqlPreparedStatement) {
    p1.bindString(1, value1)
    p1.bindString(2, value2)
    p1.bindString(3, value3)
    p1.bindString(4, value4)
  }
}
