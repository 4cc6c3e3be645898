package fr.m6.m6replay.viewmodel

import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher
import javax.inject.Inject
import util.function.Transformer

/**
 * Transforms a String into a Boolean, backed by the injected DeepLinkMatcher.
 */
class IsDeviceConsentDeeplinkUseCase @Inject constructor(private val deepLinkMatcher: DeepLinkMatcher) :
    Transformer<String, Boolean> {
}
