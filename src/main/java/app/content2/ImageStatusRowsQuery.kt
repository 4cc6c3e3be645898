/*
 * Each invoke joins two query collections from the owner's database into one value.
 */
package app.content2

internal class ImageStatusRowsQuery(val owner: ImageStatusQueries) : Function0<Any> {
  override fun invoke(): Any =
    owner.database.programImageQueries.queries + owner.database.imageStatusQueries.imageRows
}
