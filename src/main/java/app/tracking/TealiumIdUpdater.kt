/*
 * Sets the tagging plan's user id from the user state: the user's id when connected or pending,
 * and null when disconnected.
 */
package app.tracking

import fr.m6.m6replay.analytics.tealium.TealiumTaggingPlan
import usermodel.UserState

private class TealiumIdUpdater(
    private val plan: TealiumTaggingPlan
) : (UserState) -> Unit {

    override fun invoke(value: UserState) {
        plan.gigyaId = when (value) {
            is UserState.Connected -> value.user.id
            is UserState.Pending -> value.user.id
            is UserState.Disconnected -> null
        }
    }
}
