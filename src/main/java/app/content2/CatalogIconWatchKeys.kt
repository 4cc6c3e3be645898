package app.content2

// Collects the queries that have to be notified after a change.
class CatalogIconWatchKeys(private val queries: CatalogIconQueries) : Function0<Collection<bl.a_2<*>>> {
  /**
   * Gives the same result as CatalogIconQueryKeys: the chapterQueries listeners, not copied here.
   */
  override fun invoke(): Collection<bl.a_2<*>> {
    val database = queries.database
    return database.chapterQueries.listeners
  }
}
