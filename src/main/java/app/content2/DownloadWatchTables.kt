package app.content2

import com.squareup.sqldelight.Query

// Collects the queries that have to be notified after a change.
class DownloadWatchTables(private val queries: DownloadQueries) : Function0<Collection<Query<*>>> {
  override fun invoke(): Collection<Query<*>> {
    val database = queries.database
    // Builds a new list on each call and keeps any duplicates across both sources.
    return database.lockTypeQueries.listeners + database.imageStatusQueries.listeners
  }
}
