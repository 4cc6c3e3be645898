/*
 * Binds eleven program fields to placeholders 1 to 11 in declaration order; the strings go through
 * bindString and the three numbers through bindLong.
 */
package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

 class ProgramInsertBinder(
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
   * Nullable fields pass null straight through, and the column then gets SQL NULL.
   */
  listener.bindString(3, subtitle)
  listener.bindString(4, description)
  listener.bindString(5, programId)
  listener.bindString(6, imageUrl)
  listener.bindString(7, language)
  /**
   * Start time, end time and duration are Long? and are bound as integers, with null allowed.
   */
  listener.bindLong(8, startTime)
  listener.bindLong(9, endTime)
  listener.bindLong(10, duration)
  listener.bindString(11, rating)
}
