/*
 * Each invoke joins the lockType queries with the image status collection.
 */
package app.content2

internal class ProgramRowsQuery(val owner: PlayerImageQueries) : Function0<Any> {
  override fun invoke(): Any =
    owner.database.lockTypeQueries.queries + owner.database.imageStatusQueries.statuses
}
