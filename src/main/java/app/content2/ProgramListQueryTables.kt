/*
 * Builds one new list per call from nine listener collections, kept in the order listed: five from
 * playerLockQueries, two from playerImageQueries, and one each from imageRoleQueries and
 * historyQueries.
 */
package app.content2

import com.squareup.sqldelight.Query

class ProgramListQueryTables(
  val queries: ProgramQueries2,
) : Function0<List<Query<*>>> by {
  queries.database.playerLockQueries.accountListeners +
  queries.database.playerLockQueries.contentListeners +
  queries.database.playerLockQueries.catalogListeners +
  queries.database.playerLockQueries.playerListeners +
  queries.database.playerImageQueries.programListeners +
  queries.database.imageRoleQueries.queries +
  queries.database.historyQueries.selectProgramImages +
  queries.database.playerLockQueries.downloadListeners +
  queries.database.playerImageQueries.queryListeners
}
