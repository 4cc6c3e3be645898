/*
 * Reads and writes NewsletterSubscriptions as an object holding one newsletters array, which is
 * handed to a List<NewsletterSubscription> adapter obtained from Moshi. Other keys are skipped on
 * read, and a missing or null array throws.
 */
package fr.m6.m6replay.feature.newslettersubscriptions.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NewsletterSubscriptionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsletterSubscriptions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("newsletters")

  /**
   * The parameterized List type lets Moshi resolve an adapter for the entries, rather than a raw
   * list type.
   */
  private val listOfNewsletterSubscriptionAdapter: JsonAdapter<List<NewsletterSubscription>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      NewsletterSubscription::class.java), emptySet(), "newsletters")

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter").append('(').append("NewsletterSubscriptions").append(')')
  }

  public override fun fromJson(reader: JsonReader): NewsletterSubscriptions {
    var newsletters: List<NewsletterSubscription>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null array throws unexpectedNull, while an empty array is accepted and gives an empty
        // list.
        0 -> newsletters = listOfNewsletterSubscriptionAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("newsletters", "newsletters", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing newsletters key throws missingProperty, so {} is rejected.
    return NewsletterSubscriptions(
        newsletters = newsletters ?: throw Util.missingProperty("newsletters", "newsletters",
            reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null; writing null needs the adapter wrapped with
   * nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value: NewsletterSubscriptions?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("newsletters")
    listOfNewsletterSubscriptionAdapter.toJson(writer, value.newsletters)
    writer.endObject()
  }
}
