/*
 * Binds contentId to placeholder 1, the only parameter the target statement expects.
 */
package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

class BindContentId(
  private val contentId: String,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(listener: SqlPreparedStatement): Unit = with(listener) {
    bindString(1, contentId)
  }
}
