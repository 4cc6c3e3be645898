/*
 * Reports a successful profile deletion to the tagging plan, flagging whether the deleted profile
 * was a kid profile.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.delete

import fr.m6.m6replay.feature.profiles.data.model.Profile
import fr.m6.m6replay.feature.settings.profiles.presentation.delete.DeleteProfileViewModel.Action

internal class DeleteSuccessHandler(
    private val viewModel: DeleteProfileViewModel,
    private val action: Action,
) : (Boolean) -> Unit {
    /**
     * The Boolean is the navigation context result, which ContextChangedHandler uses instead.
     */
    override fun invoke(ignored: Boolean) {
        viewModel.taggingPlan.reportProfileDeleteEvent((action as Action.Delete).type == Profile.Type.KID)
    }
}
