package app.content2

import com.squareup.sqldelight.Query

// Collects the queries that have to be notified after a change.
class CatalogIconQueryTables(private val queries: ImageQueries) : Function0<Collection<Query<*>>> {
  /**
   * Each + builds a new list, and a listener present in two source lists appears twice.
   */
  override fun invoke(): Collection<Query<*>> {
    val database = queries.database
    return database.imageStatusQueries.queries + database.lockTypeQueries.listeners +
      database.historyQueries.listeners +
      database.drmQueries.listeners +
      database.programIconQueries.listeners +
      database.imageStatusQueries.statusListeners
  }
}
