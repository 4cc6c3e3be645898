/*
 * Moshi adapter for the NewsletterSubscriptions wrapper, whose only key is newsletters. The list
 * itself is handled by a list adapter resolved from the Moshi instance once, at construction.
 */
package com.obnomex.shared.common.feature.newslettersubscriptions.data.model

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class NewsletterSubscriptionsJsonAdapter(moshi: Moshi) : JsonAdapter<NewsletterSubscriptions>() {
    private val options: Options = Options.of("newsletters")

    /**
     * The parameterized type keeps the element type, so Moshi supplies an adapter that decodes
     * each item as a NewsletterSubscription rather than a raw list.
     */
    private val newslettersAdapter: JsonAdapter<List<NewsletterSubscription>> = moshi.adapter(Types.newParameterizedType(List::class.java, NewsletterSubscription::class.java), emptySet(), "newsletters")

    override fun fromJson(reader: JsonReader): NewsletterSubscriptions? {
        var newsletters: List<NewsletterSubscription>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // 0 means newsletters; any other key gives -1 and its value is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null list is refused, while an empty array yields an empty list.
                    val value = newslettersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newsletters", "newsletters", reader)
                    newsletters = value
                }
            }
        }
        reader.endObject()
        // An object without the key, such as {}, throws through missingProperty.
        return NewsletterSubscriptions(
            newsletters = newsletters ?: throw Util.missingProperty("newsletters", "newsletters", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NewsletterSubscriptions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("newsletters")
        newslettersAdapter.toJson(writer, value.newsletters)
        writer.endObject()
    }

    /**
     * 45 is exactly the length of the built text.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("NewsletterSubscriptions").append(')')
    }
}
