/*
 * Reads and writes NewsletterSubscription as a JSON object with code and subscribed, each handled
 * by an adapter fetched from Moshi at construction. fromJson keeps the known values, skips any
 * other keys and then requires both values; toJson writes both in a fixed order. inverted is never
 * read or written, so every parsed entry has it null.
 */
package fr.m6.m6replay.feature.newslettersubscriptions.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewsletterSubscriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsletterSubscription>() {
  /**
   * selectName returns the index in this list, so 0 is code and 1 is subscribed; reordering the
   * list changes which branch runs.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "subscribed")

  private val codeAdapter: JsonAdapter<NewsletterSubscriptionCode> =
      moshi.adapter(NewsletterSubscriptionCode::class.java, emptySet(), "code")

  private val subscribedAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "subscribed")

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter").append('(').append("NewsletterSubscription").append(')')
  }

  public override fun fromJson(reader: JsonReader): NewsletterSubscription {
    var code: NewsletterSubscriptionCode? = null
    var subscribed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here, unlike a missing key, which is caught after the
          // loop.
          code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }

        1 -> {
          subscribed = subscribedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscribed",
              "subscribed", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that appears twice keeps its last value, and a key never seen throws missingProperty,
    // so {"code":"main"} fails on subscribed.
    return NewsletterSubscription(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        subscribed = subscribed ?: throw Util.missingProperty("subscribed", "subscribed", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: NewsletterSubscription?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value.code)
    writer.name("subscribed")
    subscribedAdapter.toJson(writer, value.subscribed)
    writer.endObject()
  }
}
