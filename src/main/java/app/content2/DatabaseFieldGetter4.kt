/*
 * Returns catalogQueries.selectAdvisoryIcons from the owner's database each time it is invoked.
 */
package app.content2

class DatabaseFieldGetter4(val owner: AdvisoryIconQueries) : Function0<Any> {
    override fun invoke(): Any {
        return owner.database.catalogQueries.selectAdvisoryIcons
    }
}
