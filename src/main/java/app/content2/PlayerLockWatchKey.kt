package app.content2

import com.squareup.sqldelight.Query

// Collects the queries that have to be notified after a change.
class PlayerLockWatchKey(private val queries: PlayerLockQueries) : Function0<Collection<Query<*>>> {
  override fun invoke(): Collection<Query<*>> {
    val database = queries.database
    // Does the same as PlayerLockTableKey: returns the playerIconQueries listeners without copying
    // them here.
    return database.playerIconQueries.selectPlayerLocks
  }
}
