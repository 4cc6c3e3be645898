/*
 * Concatenates the content, catalog, player and download listeners of playerLockQueries, then
 * imageStatusQueries listeners, into a new list per call.
 */
package app.content2

import com.squareup.sqldelight.Query

class ProgramDetailQueryTables(
  val queries: ProgramDetailQueries,
) : Function0<List<Query<*>>> by {
  queries.database.playerLockQueries.contentListeners +
  queries.database.playerLockQueries.catalogListeners +
  queries.database.playerLockQueries.playerListeners +
  queries.database.playerLockQueries.downloadListeners +
  queries.database.imageStatusQueries.queryListeners
}
