/*
 * Joins drmQueries listeners and imageStatusQueries content listeners into a new list on every
 * call.
 */
package app.content2

import com.squareup.sqldelight.Query

class CatalogQueryTables(
  val queries: CatalogImageQueries,
) : Function0<List<Query<*>>> by {
  queries.database.drmQueries.queryListeners +
  queries.database.imageStatusQueries.contentListeners
}
