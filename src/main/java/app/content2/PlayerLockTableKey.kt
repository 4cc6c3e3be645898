package app.content2

import com.squareup.sqldelight.Query

// Collects the queries that have to be notified after a change.
class PlayerLockTableKey(private val queries: PlayerLockQueries) : Function0<Collection<Query<*>>> {
  override fun invoke(): Collection<Query<*>> {
    val database = queries.database
    // Returns the playerIconQueries listeners as they are, without copying them here.
    return database.playerIconQueries.selectPlayerLocks
  }
}
