package fr.m6.m6replay.helper.deeplink

import android.net.Uri
import fr.m6.m6replay.model.Service
import java.util.function.Predicate

/**
 * Matches when the value under [key] is the code url of a known service that passes [predicate].
 */
class ServicePredicateFilter(private val predicate: Predicate<in Service>, private val key: String) : DeepLinkMatcher.Filter {
    override fun filter(uri: Uri, params: Map<String, String>): Boolean {
        val service = params[key]?.let { Service.findByCodeUrl(it) } ?: return false
        return predicate.test(service)
    }
}
