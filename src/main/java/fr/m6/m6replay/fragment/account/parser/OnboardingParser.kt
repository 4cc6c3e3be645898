/*
 * Reads the onboarding JSON into a list of page items through MoshiSimpleJsonReader, which wraps a
 * Moshi JsonReader over the source. It makes one item per object in the top-level array, in array
 * order.
 */
package fr.m6.m6replay.fragment.account.parser

import app.parser.ResponseHeaders
import app.parser.ResponseParser
import com.squareup.moshi.JsonReader
import fr.m6.m6replay.model.OnboardingPageItem
import fr.m6.m6replay.parser.MoshiSimpleJsonReader
import okio.BufferedSource

/**
 * json/onboarding.json: an array of pages, each with its text, imageUrl, videoUrl and duration (in milliseconds).
 * Unknown keys are skipped. Read from the bundle, it has no headers.
 */
class OnboardingParser : ResponseParser<List<OnboardingPageItem>> {

    /**
     * use closes the reader both when parsing finishes and when it throws.
     */
    override fun parse(source: BufferedSource, headers: ResponseHeaders?): List<OnboardingPageItem> =
        MoshiSimpleJsonReader(JsonReader.of(source)).use { reader ->
            val items = ArrayList<OnboardingPageItem>()
            reader.beginArray()
            while (reader.hasNext()) {
                // Each object gets a new item, so a key missing from one page keeps that item's
                // defaults and never takes the previous page's value.
                val item = OnboardingPageItem()
                reader.beginObject()
                while (reader.hasNext()) {
                    // Keys can come in any order. A repeated key overwrites the value set earlier.
                    when (reader.nextName()) {
                        "text" -> item.text = reader.optString()
                        "imageUrl" -> item.imageUrl = reader.optString()
                        "videoUrl" -> item.videoUrl = reader.optString()
                        "duration" -> item.duration = reader.nextLongOrDefault(0)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // The item is added only after endObject, so only fully read objects are kept.
                items.add(item)
            }
            reader.endArray()
            // An empty array gives an empty list.
            items
        }
}
