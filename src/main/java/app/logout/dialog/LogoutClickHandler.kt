/*
 * Switches the logout dialog's view model to its Loading state whenever it receives a
 * subscription's disposable, without using the disposable itself.
 */
package app.logout.dialog

import io.reactivex.disposables.Disposable
import fr.m6.m6replay.feature.logout.presentation.LogoutDialogViewModel

class LogoutClickHandler(
    private val viewModel: LogoutDialogViewModel,
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        viewModel.state.value = LogoutDialogViewModel.ViewState.Loading
    }
}
