package app.content2

// Collects the queries that have to be notified after a change.
class DownloadQueryTables(private val queries: DownloadQueries) : Function0<Collection<bl.a_2<*>>> {
  override fun invoke(): Collection<bl.a_2<*>> {
    val database = queries.database
    // Builds a new list on each call, with lockType listeners first and then imageStatus
    // listeners.
    return database.lockTypeQueries.listeners + database.imageStatusQueries.listeners
  }
}
