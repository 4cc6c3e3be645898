/*
 * Returns programQueries.selectPlayerIcons from the owner's database each time it is invoked.
 */
package app.content2

class DatabaseFieldGetter2(val owner: PlayerIconQueries) : Function0<Any> {
    override fun invoke(): Any {
        return owner.database.programQueries.selectPlayerIcons
    }
}
