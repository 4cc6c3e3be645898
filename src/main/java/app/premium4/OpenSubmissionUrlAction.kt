package app.premium4

import event.Event
import fr.m6.m6replay.feature.premium.presentation.mirotra.MiroTraSubmissionFragment
import fr.m6.m6replay.feature.premium.presentation.mirotra.MiroTraSubmissionViewModel

internal class OpenSubmissionUrlAction(
    private val url: String,
    private val fragment: MiroTraSubmissionFragment
) : () -> Unit {
    override fun invoke() {
        // Posts an OpenUrl navigation with the captured url, unchanged. Nothing here checks the url.
        fragment.viewModel.navigationEvent.postValue(Event(MiroTraSubmissionViewModel.Navigation.OpenUrl(url)))
    }
}
