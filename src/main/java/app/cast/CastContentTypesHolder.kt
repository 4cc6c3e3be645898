/*
 * Lazily reads the "castableContentTypes" config string once and parses it with
 * CastContentTypeReader.
 */
package app.cast

import app.data.AppConfig
import fr.m6.m6replay.parser.SimpleJsonReaderFactory
import fr.m6.m6replay.feature.cast.CastContentType

object CastContentTypesHolder {

    val castableContentTypes: List<CastContentType> by lazy(LazyThreadSafetyMode.NONE) {
        // A missing or empty string, or any exception while parsing, all end in an empty list.
        AppConfig.instance.getStringOrNull("castableContentTypes")
            ?.takeIf {
                it.isNotEmpty()
            }?.let { rawJson ->
                try {
                    val jsonReader = SimpleJsonReaderFactory.createFromString(rawJson)
                    CastContentTypeReader.parse(jsonReader, null)
                } catch (e: Exception) {
                    null
                }
            } ?: emptyList()
    }
}
