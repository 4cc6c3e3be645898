/*
 * Puts the logout dialog's view model into its Error state for any throwable, filled with the
 * title and error message from its resource manager.
 */
package app.logout.dialog

import fr.m6.m6replay.feature.logout.presentation.LogoutDialogViewModel

class LogoutErrorHandler(private val viewModel: LogoutDialogViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.state.value =
            LogoutDialogViewModel.ViewState.Error(
                viewModel.resourceManager.title,
                viewModel.resourceManager.errorMessage
            )
        throwable.message
    }
}
