/*
 * Each invoke combines the lockType queries and the imageStatus statuses collection.
 */
package app.content2

internal class ProgramStatusRowsQuery(val owner: PlayerImageQueries) : Function0<Any> {
  override fun invoke(): Any =
    owner.database.lockTypeQueries.queries + owner.database.imageStatusQueries.statuses
}
