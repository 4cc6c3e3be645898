package app.content2

// Collects the queries that have to be notified after a change.
class CatalogIconQueryKeys(private val queries: CatalogIconQueries) : Function0<Collection<bl.a_2<*>>> {
  /**
   * Returns chapterQueries.listeners as it is, without building a new collection here.
   */
  override fun invoke(): Collection<bl.a_2<*>> {
    val database = queries.database
    return database.chapterQueries.listeners
  }
}
