/*
 * Casts any value to List<*>; null or non-list input throws.
 */
package app.mapping2

internal object ListCastLambdaA : Function1<Any?, List<*>> {
    override fun invoke(p1: Any?): List<*> {
        return p1 as List<*>
    }
}
