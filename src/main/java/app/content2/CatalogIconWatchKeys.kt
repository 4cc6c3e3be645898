package app.content2

import com.squareup.sqldelight.Query

// Collects the queries that have to be notified after a change.
class CatalogIconWatchKeys(private val queries: CatalogIconQueries) : Function0<Collection<Query<*>>> {
  /**
   * Gives the same result as CatalogIconQueryKeys: the chapterQueries listeners, not copied here.
   */
  override fun invoke(): Collection<Query<*>> {
    val database = queries.database
    return database.chapterQueries.selectCatalogIcons
  }
}
