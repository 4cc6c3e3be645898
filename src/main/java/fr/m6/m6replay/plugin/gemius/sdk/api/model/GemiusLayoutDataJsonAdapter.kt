/*
 * Moshi adapter that converts GemiusLayoutData to and from a JSON object. fromJson matches each
 * name against a fixed options table by index, reads the value with the matching delegate adapter,
 * and builds the object only after the whole JSON object is consumed. key and page_type must be
 * non-null strings, and the other fields may be null or absent. isLoggedIn is kept as a string
 * when read, but toJson writes it back as a JSON boolean.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GemiusLayoutDataJsonAdapter(moshi: Moshi) : JsonAdapter<GemiusLayoutData>() {
    /**
     * The order of these names sets the indices that selectName returns, and the when branches in
     * fromJson depend on them. Reordering one without the other sends values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "key",
        "page_type",
        "age_rating",
        "nsfw_flag",
        "isLoggedIn",
        "userAgeBracket",
        "userGender"
    )

    /**
     * Shared by key and page_type. It yields null for a JSON null, and fromJson turns that into an
     * error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "key"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "ageRating")

    /**
     * javaObjectType asks for the boxed Integer, so a JSON null is read as null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "nsfwFlag")

    /**
     * Used only by toJson; reading isLoggedIn goes through peek and the string adapter instead.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isLoggedIn")

    override fun toString(): String = "GeneratedJsonAdapter(GemiusLayoutData)"

    override fun fromJson(reader: JsonReader): GemiusLayoutData {
        // Every local starts as null, so after the loop a name that never appeared can be told
        // apart from one that was read.
        var key: String? = null
        var pageType: String? = null
        var ageRating: String? = null
        var nsfwFlag: Int? = null
        var isLoggedIn: String? = null
        var userAgeBracket: String? = null
        var userGender: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    key = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails at once, and the error
                    // names both the Kotlin property and the JSON key.
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }
                1 -> {
                    pageType = this.stringAdapter.fromJson(reader)
                    if (pageType == null) {
                        throw Util.unexpectedNull("pageType", "page_type", reader)
                    }
                }
                2 -> {
                    ageRating = this.nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    nsfwFlag = this.nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    // isLoggedIn may be a JSON boolean or a string, and stays null when it is
                    // absent or explicitly null.
                    isLoggedIn = if (reader.peek() == JsonReader.Token.BOOLEAN) {
                        // For example, a JSON true is stored as the string "true".
                        reader.nextBoolean().toString()
                    } else {
                        // A JSON string is kept as is, and a JSON null gives null.
                        this.nullableStringAdapter.fromJson(reader)
                    }
                }
                5 -> {
                    userAgeBracket = this.nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    userGender = this.nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only key and page_type are required. A missing one throws here, after the
        // whole object has been consumed.
        if (key == null) {
            throw Util.missingProperty("key", "key", reader)
        }
        if (pageType == null) {
            throw Util.missingProperty("pageType", "page_type", reader)
        }
        return GemiusLayoutData(key, pageType, ageRating, nsfwFlag, isLoggedIn, userAgeBracket, userGender)
    }

    override fun toJson(writer: JsonWriter, value: GemiusLayoutData?) {
        // A null value is rejected; callers that need to write null must wrap this adapter in
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("page_type")
        stringAdapter.toJson(writer, value.pageType)
        writer.name("age_rating")
        nullableStringAdapter.toJson(writer, value.ageRating)
        writer.name("nsfw_flag")
        nullableIntAdapter.toJson(writer, value.nsfwFlag)
        writer.name("isLoggedIn")
        // toBoolean gives true only for "true", ignoring case. So "TRUE" writes true, while null,
        // "yes" or "1" write false.
        booleanAdapter.toJson(writer, value.isLoggedIn.toBoolean())
        writer.name("userAgeBracket")
        nullableStringAdapter.toJson(writer, value.userAgeBracket)
        writer.name("userGender")
        nullableStringAdapter.toJson(writer, value.userGender)
        writer.endObject()
    }
}
