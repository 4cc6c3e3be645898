package fr.m6.m6replay.helper.deeplink

import android.net.Uri

/**
 * Matches when the value under [key] is a Long; without a key, when every value is.
 */
class LongFilter @JvmOverloads constructor(private val key: String? = null) : DeepLinkMatcher.Filter {
    override fun filter(uri: Uri, params: Map<String, String>): Boolean =
        if (key != null) params[key]?.toLongOrNull() != null else params.values.all { it.toLongOrNull() != null }
}
