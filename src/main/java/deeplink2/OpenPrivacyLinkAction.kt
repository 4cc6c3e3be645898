package deeplink2

import event.Event
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.presentation.viewmodel.GdprPrivacyViewModel
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprPrivacyFragment

class OpenPrivacyLinkAction(
    private val link: String,
    private val fragment: GdprPrivacyFragment
) : (() -> Unit) {
    /**
     * Always posts a LinkOpening event with the link unchanged; no deep-link matching happens here.
     */
    override fun invoke() {
        fragment.viewModel.events.postValue(Event(GdprPrivacyViewModel.Event.LinkOpening(link)))
    }
}
