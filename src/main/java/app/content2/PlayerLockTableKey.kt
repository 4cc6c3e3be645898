package app.content2

// Collects the queries that have to be notified after a change.
class PlayerLockTableKey(private val queries: PlayerLockQueries) : Function0<Collection<bl.a_2<*>>> {
  override fun invoke(): Collection<bl.a_2<*>> {
    val database = queries.database
    // Returns the playerIconQueries listeners as they are, without copying them here.
    return database.playerIconQueries.listeners
  }
}
