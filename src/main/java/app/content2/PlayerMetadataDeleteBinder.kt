/*
 * Binds the content id to the single placeholder of the statement it is given.
 */
package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

 class PlayerMetadataDeleteBinder(
  val contentId: String,
) : Function1<SqlPreparedStatement, Unit> by { listener ->
  listener.bindString(1, contentId)
}
