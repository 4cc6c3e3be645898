package app.logout.dialog

import b60.c_2
import fr.m6.m6replay.feature.logout.presentation.LogoutDialogViewModel

class LogoutClickHandler(
    private val viewModel: LogoutDialogViewModel,
) : (c_2) -> Unit {
    /**
     * The argument is unused. Receiving it switches the dialog to Loading before any result
     * arrives.
     */
    override fun invoke(disposable: c_2) {
        viewModel.state.j(LogoutDialogViewModel.ViewState.Loading)
    }
}
