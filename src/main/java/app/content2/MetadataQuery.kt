/*
 * Each invoke combines four collections into one value, three of them from playerLockQueries.
 */
package app.content2

internal class MetadataQuery(val owner: PlayerLockQueriesQueries) : Function0<Any> {
  override fun invoke(): Any =
    owner.database.imageStatusQueries.programs +
      owner.database.playerLockQueries.queries +
      owner.database.playerLockQueries.icons +
      owner.database.playerLockQueries.locks
}
