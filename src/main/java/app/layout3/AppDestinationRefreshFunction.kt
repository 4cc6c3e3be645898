package app.layout3

import fr.m6.m6replay.feature.layout.presentation.AppDestinationViewModel

class AppDestinationRefreshFunction(
    private val viewModel: AppDestinationViewModel
) : () -> Unit {

    override fun invoke() {
        // Does nothing while requests holds no value; otherwise emits the current request again.
        viewModel.requests.value?.let {
            viewModel.requests.onNext(it)
        }
    }
}
