package app.content2

// Collects the queries that have to be notified after a change.
class CatalogIconQueryTables(private val queries: ImageQueries) : Function0<Collection<bl.a_2<*>>> {
  /**
   * Each + builds a new list, and a listener present in two source lists appears twice.
   */
  override fun invoke(): Collection<bl.a_2<*>> {
    val database = queries.database
    return database.imageStatusQueries.queries + database.lockTypeQueries.listeners +
      database.historyQueries.listeners +
      database.drmQueries.listeners +
      database.programIconQueries.listeners +
      database.imageStatusQueries.statusListeners
  }
}
