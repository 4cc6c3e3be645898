/*
 * Joins the listener lists of five query groups into one result, so a single call yields every
 * query to refresh.
 */
package app.content2

internal class ContentDependencyKeys(
    private val imageQueries: ImageQueries,
) : Function0<Any> {
    /**
     * imageStatusQueries is read twice, once for imageStatusListeners and once for
     * statusListeners.
     */
    override fun invoke(): Any = imageQueries.database.imageStatusQueries.imageStatusListeners +
        imageQueries.database.lockTypeQueries.lockTypeListeners +
        imageQueries.database.historyQueries.historyListeners +
        imageQueries.database.drmQueries.drmListeners +
        imageQueries.database.programIconQueries.programIconListeners +
        imageQueries.database.imageStatusQueries.statusListeners
}
