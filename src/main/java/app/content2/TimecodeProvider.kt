package app.content2

import app.database.query.Query1

class TimecodeProvider(private val owner: SqlDatabaseWrapper) : () -> List<Query1<*>> {

    // Joined listener lists of the affected queries
    override fun invoke(): List<Query1<*>> {
        val delegate = owner.database
        val imageStatus = delegate.imageStatusQueries
        val playerLock = delegate.playerLockQueries
        // Plus builds a new list in this order. A query found in several lists appears more than
        // once.
        return imageStatus.value + playerLock.offset + playerLock.value
    }
}
