/*
 * Holds a link scheme, a web scheme-and-host, and an optional matcher-builder hook that does
 * nothing by default.
 */
package fr.m6.m6replay.deeplink.model

import fr.m6.m6replay.deeplink.CommonDeepLinkCreator
import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher

data class DeepLinkConfig(
    val scheme: String,
    val webSchemeAndHost: String,
    val customBuilder: DeepLinkMatcher.Builder.(deepLinkCreator: CommonDeepLinkCreator) -> Unit = {}
)
