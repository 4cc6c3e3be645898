/*
 * Builds the profile parameter list once from the "profileParameters" config string and caches it
 * in a companion property. The first read of the property runs the loader, and later reads return
 * that same result, even when it is null.
 */
package fr.m6.m6replay.helper

import fr.m6.m6replay.provider.ConfigProvider
import java.io.StringReader
import kotlin.LazyThreadSafetyMode

class ProfileParametersHelper {
    companion object {
        @JvmStatic
        val profileParameters: List<ProfileParameters>? by lazy(LazyThreadSafetyMode.NONE) {
            loadProfileParameters()
        }

        private fun loadProfileParameters(): List<ProfileParameters>? {
            val configProvider = ConfigProvider.getInstance()
            val text = configProvider.getStringOrNull("profileParameters")
            // A missing or empty config string, or any exception from the parser, gives null
            // instead of a list.
            if (text != null && text.isNotEmpty()) {
                try {
                    val reader = StringReader(text)
                    return ProfileParametersParser.parse(reader, null)
                } catch (e: Exception) { }
            }
            return null
        }
    }
}
