/*
 * Returns the imageRole query collection itself, without combining it with others.
 */
package app.content2

internal class ProgramWidthQuery(val owner: ProgramQueries) : Function0<Any> {
  override fun invoke(): Any = owner.database.imageRoleQueries.queries
}
