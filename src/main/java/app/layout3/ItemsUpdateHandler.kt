package app.layout3

import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel

private class ItemsUpdateHandler(
    private val viewModel: EntityLayoutViewModel,
) : (b60.c_2) -> Unit {
    /**
     * The previous layoutDisposable is acted on before being replaced. The new one is also
     * registered in compositeDisposable.
     */
    override fun invoke(disposable: b60.c_2) {
        viewModel.layoutDisposable?.b()
        viewModel.layoutDisposable = disposable
        viewModel.compositeDisposable.c(disposable)
        // The upper bound is inclusive.
        for (i in 0..viewModel.blockRequests.k()) {
            viewModel.cancelBlockRequest(viewModel.blockRequests.h(i))
        }
    }
}
