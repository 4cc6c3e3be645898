/*
 * On each call, returns the selectPlayerIcons list held by the database's programQueries, reached
 * through the owner.
 */
package app.content2

class QueryListenersProvider(private val owner: PlayerIconQueries) : () -> Any {
    override fun invoke(): Any = owner.database.programQueries.selectPlayerIcons
}
