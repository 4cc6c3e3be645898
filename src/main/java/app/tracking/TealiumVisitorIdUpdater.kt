/*
 * Stores each received visitor id string as the tagging plan's profile id.
 */
package app.tracking

import fr.m6.m6replay.analytics.tealium.TealiumTaggingPlan

private class TealiumVisitorIdUpdater(
    private val plan: TealiumTaggingPlan
) : (String) -> Unit {

    override fun invoke(value: String) {
        plan.profileId = value
    }
}
