/*
 * Joins the image-status content listeners with three player-lock listener collections using +.
 * Each collection is read from the owner's database per call.
 */
package app.content2

class DatabaseFieldGetter8(val owner: DatabaseQueriesBase) : Function0<Any> {
    override fun invoke(): Any {
        return owner.database.imageStatusQueries.contentListeners + owner.database.playerLockQueries.catalogListeners + owner.database.playerLockQueries.playerListeners + owner.database.playerLockQueries.downloadListeners
    }
}
