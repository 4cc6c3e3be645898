package app.content2

// Collects the queries that have to be notified after a change.
class ProgramImageTables(private val queries: ProgramImageQueries) : Function0<Collection<bl.a_2<*>>> {
  override fun invoke(): Collection<bl.a_2<*>> {
    val database = queries.database
    // History listeners come first, then imageStatus statusListeners, combined into a new list.
    return database.historyQueries.listeners + database.imageStatusQueries.statusListeners
  }
}
