/*
 * Handles a failed profile load by dropping the cached profiles. It then publishes a failure built
 * from the resource manager's message, so the incoming throwable is discarded.
 */
package app.click

import fr.m6.m6replay.feature.settings.profiles.presentation.list.ProfileListViewModel
import app.platform.Result

internal class ProfilesErrorHandler(private val viewModel: ProfileListViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        viewModel.profiles = null
        viewModel.listState.value =
            Result.Failure(Throwable(viewModel.resourceManager.errorMessage()))
    }
}
