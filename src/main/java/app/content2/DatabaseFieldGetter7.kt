/*
 * Joins the programImageQueries listeners with the imageStatusQueries statusListeners using +, in
 * that order, on every call.
 */
package app.content2

class DatabaseFieldGetter7(val owner: ImageStatusQueries) : Function0<Any> {
    override fun invoke(): Any {
        return owner.database.programImageQueries.listeners + owner.database.imageStatusQueries.statusListeners
    }
}
