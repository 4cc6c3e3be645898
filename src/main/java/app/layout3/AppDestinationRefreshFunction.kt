package app.layout3

import fr.m6.m6replay.feature.layout.presentation.AppDestinationViewModel

class AppDestinationRefreshFunction(
    private val viewModel: AppDestinationViewModel
) : () -> Unit {

    override fun invoke() {
        // Does nothing when requests.L() returns null; otherwise passes that result to e.
        viewModel.requests.L()?.let {
            viewModel.requests.e(it)
        }
    }
}
