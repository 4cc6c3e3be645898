/*
 * Binds eleven program fields in declaration order to placeholders 1 to 11, with content id first
 * and rating last.
 */
package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

 class ProgramUpdateBinder(
  val contentId: String,
  val title: String,
  val subtitle: String?,
  val description: String?,
  val programId: String?,
  val imageUrl: String?,
  val language: String?,
  val startTime: Long?,
  val endTime: Long?,
  val duration: Long?,
  val rating: String,
) : Function1<SqlPreparedStatement, Unit> by { listener ->
  listener.bindString(1, contentId)
  listener.bindString(2, title)
  /**
   * Subtitle through language may be null and are then bound as SQL NULL.
   */
  listener.bindString(3, subtitle)
  listener.bindString(4, description)
  listener.bindString(5, programId)
  listener.bindString(6, imageUrl)
  listener.bindString(7, language)
  /**
   * Start time, end time and duration bind as nullable longs at placeholders 8 to 10.
   */
  listener.bindLong(8, startTime)
  listener.bindLong(9, endTime)
  listener.bindLong(10, duration)
  listener.bindString(11, rating)
}
