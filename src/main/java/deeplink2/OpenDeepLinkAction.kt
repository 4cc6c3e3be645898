/*
 * A no-argument callable that routes a link through the GDPR main view model: targets the use case
 * recognises as device-consent links open that screen, and any other target is posted as a plain
 * link navigation.
 */
package deeplink2

import event.Event
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.presentation.viewmodel.GdprMainViewModel
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprMainFragment

class OpenDeepLinkAction(
    private val target: String,
    private val fragment: GdprMainFragment
) : (() -> Unit) {
    override fun invoke() {
        val viewModel = fragment.viewModel
        if (viewModel.isDeviceConsentDeeplinkUseCase.apply(target)) {
            viewModel.navigation.postValue(Event(GdprMainViewModel.Navigation.DeviceConsent))
        } else {
            viewModel.navigation.postValue(Event(GdprMainViewModel.Navigation.Link(target)))
        }
    }
}
