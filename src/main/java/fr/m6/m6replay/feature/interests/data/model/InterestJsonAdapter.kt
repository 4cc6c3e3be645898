/*
 * Maps Interest to and from JSON and hands each field to an adapter taken from Moshi once, at
 * construction. The adapters cover InterestType, a list of InterestImage, Int, String and
 * InterestCount. fromJson accepts keys in any order, skips unknown ones and requires all six.
 * toJson writes all six in a fixed order.
 */
package fr.m6.m6replay.feature.interests.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InterestJsonAdapter(moshi: Moshi) : JsonAdapter<Interest>() {
    /**
     * selectName returns the position in this list, from 0 for interest_type to 5 for count, which
     * matches the when branches in fromJson.
     */
    private val options: Options = Options.of("interest_type",
            "images",
            "id",
            "sort_index",
            "title",
            "count")
    private val interestTypeAdapter: JsonAdapter<InterestType> = moshi.adapter(InterestType::class.java,
            emptySet(), "interestType")
    /**
     * The element type must be given through Types.newParameterizedType because
     * List<InterestImage>::class is not available at runtime. The result is an adapter for a JSON
     * array of image objects.
     */
    private val imagesAdapter: JsonAdapter<List<InterestImage>> = moshi.adapter(Types.newParameterizedType(List::class.java, InterestImage::class.java),
            emptySet(), "images")
    /**
     * This adapter is shared by id and sort_index, and the String adapter below is used only for
     * title.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")
    private val countAdapter: JsonAdapter<InterestCount> = moshi.adapter(InterestCount::class.java,
            emptySet(), "count")

    override fun fromJson(reader: JsonReader): Interest {
        var interestType: InterestType? = null
        var images: List<InterestImage>? = null
        var id: Int? = null
        var sortIndex: Int? = null
        var title: String? = null
        var count: InterestCount? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> interestType = interestTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("interestType", "interest_type", reader)
                // An empty array is accepted and yields an empty list; only a null images value is
                // rejected here.
                1 -> images = imagesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("images", "images", reader)
                2 -> id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                3 -> sortIndex = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sortIndex", "sort_index", reader)
                4 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                // count is read as a nested object, so "count": {"programs": 4} becomes
                // InterestCount(4).
                5 -> count = countAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("count", "count", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required field is checked in constructor order after endObject, so a missing
        // interest_type is reported before a missing title. Either way, the reader has already
        // consumed the full object.
        return Interest(
                interestType = interestType
                        ?: throw Util.missingProperty("interestType", "interest_type", reader),
                images = images
                        ?: throw Util.missingProperty("images", "images", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                sortIndex = sortIndex
                        ?: throw Util.missingProperty("sortIndex", "sort_index", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                count = count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Interest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all six keys in the order of the options list, with images nested as an array and
        // count as an object.
        writer.beginObject()
        writer.name("interest_type")
        interestTypeAdapter.toJson(writer, value.interestType)
        writer.name("images")
        imagesAdapter.toJson(writer, value.images)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("sort_index")
        intAdapter.toJson(writer, value.sortIndex)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("count")
        countAdapter.toJson(writer, value.count)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Interest)"
}
