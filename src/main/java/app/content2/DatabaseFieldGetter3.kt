/*
 * Returns imageQueries.selectPlayerPersistentIcons from the owner's database each time it is
 * invoked.
 */
package app.content2

class DatabaseFieldGetter3(val owner: PlayerPersistentIconQueries) : Function0<Any> {
    override fun invoke(): Any {
        return owner.database.imageQueries.selectPlayerPersistentIcons
    }
}
