package fr.m6.m6replay.viewmodel

import com.obnomex.component.deeplink.matcher.DeepLinkMatcher
import javax.inject.Inject
import util.function.Transformer

/**
 * Transforms a String into a Boolean, backed by the injected DeepLinkMatcher.
 */
class IsDeviceConsentDeeplinkUseCase @Inject constructor(private val deepLinkMatcher: DeepLinkMatcher) :
    Transformer<String, Boolean> {
}
