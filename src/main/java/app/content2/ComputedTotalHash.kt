/*
 * Joins the listeners of seven query groups on the owner's database with +. Each group is read
 * afresh every time this is invoked.
 */
package app.content2

class ComputedTotalHash(
    val owner: IconQueries
) : Function0<Any> {
    override fun invoke(): Any {
        val db = owner.database
        return db.catalogQueries.listeners + db.programQueries.listeners + db.playerIconQueries.listeners + db.imageStatusQueries.listeners + db.imageQueries.listeners + db.imageRoleQueries.listeners + db.chapterQueries.listeners
    }
}
