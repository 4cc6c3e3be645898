package fr.m6.m6replay.viewmodel

import android.net.Uri
import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher
import javax.inject.Inject
import util.function.Transformer

/**
 * Tells whether a link is the device consent deep link: the injected DeepLinkMatcher keys it
 * "device-consent".
 */
class IsDeviceConsentDeeplinkUseCase @Inject constructor(val deepLinkMatcher: DeepLinkMatcher) :
    Transformer<String, Boolean> {
    override fun apply(input: String): Boolean =
        deepLinkMatcher.match(Uri.parse(input))?.mKey == "device-consent"
}
