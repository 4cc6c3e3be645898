package app.content2

import com.squareup.sqldelight.Query

// Collects the queries that have to be notified after a change.
class ProgramImageTables(private val queries: ProgramImageQueries) : Function0<Collection<Query<*>>> {
  override fun invoke(): Collection<Query<*>> {
    val database = queries.database
    // History listeners come first, then imageStatus statusListeners, combined into a new list.
    return database.historyQueries.listeners + database.imageStatusQueries.statusListeners
  }
}
