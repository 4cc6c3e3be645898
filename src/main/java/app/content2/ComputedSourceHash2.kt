/*
 * Joins five player-lock listener collections and the image-status quality listeners with +. They
 * are read from the owner's database on every call.
 */
package app.content2

class ComputedSourceHash2(
    val owner: QualityQueries
) : Function0<Any> {
    override fun invoke(): Any {
        val lock = owner.database.playerLockQueries
        return lock.accountListeners + lock.contentListeners + lock.catalogListeners + lock.playerListeners + lock.downloadListeners + owner.database.imageStatusQueries.qualityListeners
    }
}
