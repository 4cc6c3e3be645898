/*
 * Copies a present, non-null subscription collection into the tagging plan as a list.
 */
package app.tracking

import fr.m6.m6replay.analytics.tealium.TealiumTaggingPlan
import java.util.Optional

private class TealiumSubscriptionUpdater(private val plan: TealiumTaggingPlan) :
    (Optional<Collection<*>?>) -> Unit {

    override fun invoke(value: Optional<Collection<*>?>) {
        val list = if (value.isPresent) value.get() else null
        // An empty optional or a null collection leaves the previous subscriptions in place rather
        // than clearing them.
        if (list != null) {
            plan.subscriptions = list.toList()
        }
    }
}
