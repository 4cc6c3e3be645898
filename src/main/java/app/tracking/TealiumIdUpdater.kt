package app.tracking

import fr.m6.m6replay.analytics.tealium.TealiumTaggingPlan
import account.UserState

private class TealiumIdUpdater(
    private val plan: TealiumTaggingPlan
) : (UserState) -> Unit {

    override fun invoke(value: UserState) {
        // As an expression, this when must cover every UserState; logging out clears the id.
        plan.gigyaId = when (value) {
            is UserState.LoggedIn -> value.user.id
            is UserState.Connected -> value.user.id
            is UserState.LoggedOut -> null
        }
    }
}
