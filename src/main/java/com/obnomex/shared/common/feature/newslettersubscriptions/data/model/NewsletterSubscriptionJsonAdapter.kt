/*
 * Moshi adapter that reads and writes one NewsletterSubscription key by key, handing each value to
 * an adapter for its type that the Moshi instance supplies once at construction.
 */
package com.obnomex.shared.common.feature.newslettersubscriptions.data.model

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewsletterSubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<NewsletterSubscription>() {
    /**
     * selectName below returns the index in this list: 0 for code, 1 for subscribed.
     */
    private val options: Options = Options.of("code", "subscribed")

    private val codeAdapter: JsonAdapter<NewsletterSubscriptionCode> = moshi.adapter(NewsletterSubscriptionCode::class.java, emptySet(), "code")
    private val subscribedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "subscribed")

    override fun fromJson(reader: JsonReader): NewsletterSubscription? {
        var code: NewsletterSubscriptionCode? = null
        var subscribed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any other key gives -1 and is skipped with its value, so unknown fields are ignored;
            // a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is refused here, which differs from an absent key,
                    // caught only after the object ends.
                    val value = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    code = value
                }
                1 -> {
                    val value = subscribedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscribed", "subscribed", reader)
                    subscribed = value
                }
            }
        }
        reader.endObject()
        // Either key missing, as in {"code":"main"}, throws through missingProperty instead of
        // building a half-filled object.
        return NewsletterSubscription(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            subscribed = subscribed ?: throw Util.missingProperty("subscribed", "subscribed", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NewsletterSubscription?) {
        if (value == null) {
            // Null is refused rather than written; callers needing null output wrap the adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.name("subscribed")
        subscribedAdapter.toJson(writer, value.subscribed)
        writer.endObject()
    }

    /**
     * 44 is exactly the length of the built text, so the builder never grows.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("NewsletterSubscription").append(')')
    }
}
