package app.content2

import com.squareup.sqldelight.Query

// Collects the queries that have to be notified after a change.
class ProgramImageWatchTables(private val queries: ProgramImageQueries) : Function0<Collection<Query<*>>> {
  override fun invoke(): Collection<Query<*>> {
    val database = queries.database
    // Uses the same sources as ProgramImageTables and combines them into a new list on each call.
    return database.historyQueries.listeners + database.imageStatusQueries.statusListeners
  }
}
