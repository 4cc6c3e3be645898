/*
 * Returns, on each call, a new list that combines drmQueries listeners with imageStatusQueries
 * content listeners.
 */
package app.content2

import com.squareup.sqldelight.Query

class CatalogTableDependencies(
  val queries: CatalogImageQueries,
) : Function0<List<Query<*>>> by {
  queries.database.drmQueries.queryListeners +
  queries.database.imageStatusQueries.contentListeners
}
