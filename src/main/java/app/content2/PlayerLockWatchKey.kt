package app.content2

// Collects the queries that have to be notified after a change.
class PlayerLockWatchKey(private val queries: PlayerLockQueries) : Function0<Collection<bl.a_2<*>>> {
  override fun invoke(): Collection<bl.a_2<*>> {
    val database = queries.database
    // Does the same as PlayerLockTableKey: returns the playerIconQueries listeners without copying
    // them here.
    return database.playerIconQueries.listeners
  }
}
