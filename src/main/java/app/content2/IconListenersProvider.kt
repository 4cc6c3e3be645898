/*
 * On each call, returns the selectAdvisoryIcons listener list held by the database's
 * catalogQueries, reached through the owner.
 */
package app.content2

class IconListenersProvider(private val owner: AdvisoryIconQueries) : () -> Any {
    override fun invoke(): Any = owner.database.catalogQueries.selectAdvisoryIcons
}
