/*
 * Converts ContentRating to and from JSON with Moshi, mapping the JSON names id, sort_index, code,
 * label and age to the five properties. fromJson records in a bit mask which keys were present.
 * When all five appear it calls the normal constructor. Otherwise it calls the Kotlin synthetic
 * default-argument constructor, which it finds by reflection once and then caches, so the missing
 * properties get their declared defaults.
 */
package com.obnomex.component.contentrating.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentRatingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContentRating>() {

    /**
     * The position of each name here is the index that selectName returns, which the when branches
     * in fromJson depend on.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "sort_index", "code", "label", "age")

    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Volatile so a constructor looked up on one thread is seen by others; two threads may still
     * both look it up, which only repeats the same work.
     */
    @Volatile
    var constructorRef: Constructor<ContentRating>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ContentRating").append(')')
    }

    override fun fromJson(reader: JsonReader): ContentRating {
        // These starting values are placeholders; when a key is missing, the synthetic constructor
        // sees that property's mask bit set and uses the declared default instead.
        var id: Int? = 0
        var index: Int? = 0
        var code: String? = null
        var label: String? = null
        var age: Int? = 0
        // Each cleared bit marks a property read from JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any property throws rather than falling back to the default.
                    // A repeated key overwrites the earlier value.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "sort_index", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    age = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("age", "age", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five low bits cleared (-1 with bits 0 to 4 removed) means every key was read.
        if (mask0 == 0xffffffe0.toInt()) {
            return ContentRating(
                id = id as Int,
                index = index as Int,
                code = code as String,
                label = label as String,
                age = age as Int,
            )
        } else {
            // Some properties were absent: use the synthetic constructor that applies defaults
            val localConstructor: Constructor<ContentRating> = this.constructorRef
                ?: ContentRating::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // For example, JSON with only id and code gives -1 with bits 0 and 2 cleared, so
            // index, label and age get -1, "" and -1.
            return localConstructor.newInstance(id, index, code, label, age, mask0, null)
        }
    }

    /**
     * Always writes all five keys in a fixed order, so an object that came in with defaults goes
     * out with those default values written explicitly.
     */
    override fun toJson(writer: JsonWriter, value_: ContentRating?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("sort_index")
        intAdapter.toJson(writer, value_.index)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("age")
        intAdapter.toJson(writer, value_.age)
        writer.endObject()
    }
}
