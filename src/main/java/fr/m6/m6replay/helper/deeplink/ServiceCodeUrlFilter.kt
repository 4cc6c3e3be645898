package fr.m6.m6replay.helper.deeplink

import android.net.Uri
import fr.m6.m6replay.model.Service

/**
 * Matches when the value under [key] is the code url of a known service.
 */
class ServiceCodeUrlFilter(private val key: String) : DeepLinkMatcher.Filter {
    override fun filter(uri: Uri, params: Map<String, String>): Boolean =
        params[key]?.let { Service.findByCodeUrl(it) } != null
}
