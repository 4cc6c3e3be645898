/*
 * Binds sectionId to placeholder 1 of a statement with one parameter.
 */
package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

class BindSectionId(
  private val sectionId: String,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(listener: SqlPreparedStatement): Unit = with(listener) {
    bindString(1, sectionId)
  }
}
