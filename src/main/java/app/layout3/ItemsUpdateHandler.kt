/*
 * Registers a new layout subscription as the only tracked one, keeps it in the shared composite
 * for cleanup, and cancels pending block requests.
 */
package app.layout3

import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel

private class ItemsUpdateHandler(
    private val viewModel: EntityLayoutViewModel,
) : (io.reactivex.disposables.Disposable) -> Unit {
    override fun invoke(disposable: io.reactivex.disposables.Disposable) {
        // Disposing the previous subscription first stops an older layout load from still
        // delivering results once it is replaced.
        viewModel.layoutDisposable?.dispose()
        viewModel.layoutDisposable = disposable
        viewModel.compositeDisposable.add(disposable)
        // The upper bound is inclusive.
        for (i in 0..viewModel.blockRequests.k()) {
            viewModel.cancelBlockRequest(viewModel.blockRequests.h(i))
        }
    }
}
