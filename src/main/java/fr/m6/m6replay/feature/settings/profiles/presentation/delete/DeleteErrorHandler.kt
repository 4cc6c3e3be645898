/*
 * Reports a failed profile deletion to the tagging plan with the profile type and the error's
 * simple class name.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.delete

import fr.m6.m6replay.feature.settings.profiles.presentation.delete.DeleteProfileViewModel.Action

internal class DeleteErrorHandler(
    private val viewModel: DeleteProfileViewModel,
    private val action: Action,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // The view model builds this handler only for Delete actions, so the cast holds there.
        viewModel.taggingPlan.reportProfileDeletionError((action as Action.Delete).type, throwable.javaClass.simpleName)
    }
}
