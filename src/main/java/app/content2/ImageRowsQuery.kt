/*
 * Each invoke joins six query collections from the shared database with +, so the result reflects
 * what is registered at that moment.
 */
package app.content2

// Queries to refresh after Image rows change.
internal class ImageRowsQuery(val owner: ImageQueries) : Function0<Any> {
  override fun invoke(): Any =
    owner.database.imageStatusQueries.images +
      owner.database.lockTypeQueries.queries +
      owner.database.historyQueries.queries +
      owner.database.drmQueries.queries +
      owner.database.programIconQueries.queries +
      owner.database.imageStatusQueries.statuses
}
