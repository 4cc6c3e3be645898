/*
 * Combines listener collections from four query groups on the owner's database into one value with
 * +. Each call reads these collections afresh, so later additions are seen.
 */
package app.content2

class ComputedSourceHash(
    val owner: ProgramQueries2
) : Function0<Any> {
    override fun invoke(): Any {
        val lock = owner.database.playerLockQueries
        val playerImage = owner.database.playerImageQueries
        val imageRole = owner.database.imageRoleQueries
        val history = owner.database.historyQueries
        // Nine terms are joined left to right. Most come from playerLockQueries, and two each come
        // from playerImageQueries.
        return lock.accountListeners + lock.contentListeners + lock.catalogListeners + lock.playerListeners + playerImage.contentListeners + imageRole.listeners + history.listeners + lock.downloadListeners + playerImage.listeners
    }
}
