/*
 * Builds a new list of queries from two query holders of the wrapped database each time it is
 * invoked.
 */
package app.content2

import com.squareup.sqldelight.Query

class TimecodeProvider(private val owner: SqlDatabaseWrapper) : () -> List<Query<*>> {

    // Joined listener lists of the affected queries
    override fun invoke(): List<Query<*>> {
        val delegate = owner.database
        val imageStatus = delegate.imageStatusQueries
        val playerLock = delegate.playerLockQueries
        // The result concatenates imageStatus.value, playerLock.offset and playerLock.value in
        // that order. Queries registered later are not added to a list already returned.
        return imageStatus.value + playerLock.offset + playerLock.value
    }
}
