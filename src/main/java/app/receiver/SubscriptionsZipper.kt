/*
 * Combines a pair of lists and a third list into one triple, keeping their order, with no checks
 * on contents.
 */
package app.receiver

object SubscriptionsZipper : Function2<Pair<List<*>, List<*>>, List<*>, Triple<List<*>, List<*>, List<*>>> {
    override fun invoke(
        pair: Pair<List<*>, List<*>>,
        third: List<*>
    ): Triple<List<*>, List<*>, List<*>> {
        val (first, second) = pair
        return Triple(
            first, second, third
        )
    }
}
