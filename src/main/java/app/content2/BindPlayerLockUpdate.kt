/*
 * Binds a content id to placeholder 1 and two Long times to 2 and 3, start before end.
 */
package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

class BindPlayerLockUpdate(
  private val contentId: String,
  private val startTime: Long,
  private val endTime: Long,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(listener: SqlPreparedStatement): Unit = with(listener) {
    bindString(1, contentId)
    bindLong(2, startTime)
    bindLong(3, endTime)
  }
}
