/*
 * Gathers playerIconQueries listeners and imageStatusQueries download listeners into one new list
 * per call.
 */
package app.content2

import com.squareup.sqldelight.Query

class ContentQueryTables(
  val queries: PlaybackQueries,
) : Function0<List<Query<*>>> by {
  queries.database.playerIconQueries.queryListeners +
  queries.database.imageStatusQueries.downloadListeners
}
