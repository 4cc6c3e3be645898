/*
 * An error callback that accepts any Throwable and discards it.
 */
package app.tasks2

object IgnoreErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) = Unit
}
