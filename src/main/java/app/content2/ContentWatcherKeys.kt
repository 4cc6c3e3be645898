/*
 * Returns the query list of the image role queries, reached through the database of
 * programQueries.
 */
package app.content2

internal class ContentWatcherKeys(
    private val programQueries: ProgramQueries,
) : Function0<Any> {
    override fun invoke(): Any = programQueries.database.imageRoleQueries.queries
}
