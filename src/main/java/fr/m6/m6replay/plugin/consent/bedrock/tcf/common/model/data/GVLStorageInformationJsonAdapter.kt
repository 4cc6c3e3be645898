/*
 * Converts a GVLStorageInformation to and from a JSON object with five keys, four of them required
 * and domain optional. fromJson fills nullable locals as names arrive, skips unknown keys and
 * checks the required ones after the closing brace. toJson writes the five keys in a fixed order.
 * Moshi looks up this class by name when GVLStorageInformation, marked @JsonClass(generateAdapter
 * = true), is requested, and that is how the response adapter's disclosures list reaches it.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GVLStorageInformationJsonAdapter(moshi: Moshi) : JsonAdapter<GVLStorageInformation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("identifier", "type", "maxAgeSeconds", "domain", "purposes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "identifier")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "maxAgeSeconds")

    /**
     * Same String type as stringAdapter but declared nullable; Moshi's built-in String adapter
     * accepts JSON null, and domain relies on that.
     */
    private val domainAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "domain")

    /**
     * Moshi reads the array into a list of boxed Integers, so order and duplicates are kept: [1,
     * 1, 3] stays [1, 1, 3].
     */
    private val purposesAdapter: JsonAdapter<MutableList<Int>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, Int::class.javaObjectType), setOf(), "purposes")

    override fun toString(): String{
        return  "GeneratedJsonAdapter(GVLStorageInformation)"
    }

    override fun fromJson(reader: JsonReader): GVLStorageInformation? {
        var identifier: String? = null
        var type: String? = null
        var maxAgeSeconds: Int? = null
        var domain: String? = null
        var purposes: MutableList<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required key fails at once through unexpectedNull; an
                    // absent key is caught only at construction below.
                    identifier = stringAdapter.fromJson(reader)
                    identifier = if (identifier == null) throw Util.unexpectedNull("identifier", "identifier", reader) else identifier
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    type = if (type == null) throw Util.unexpectedNull("type", "type", reader) else type
                }
                2 -> {
                    maxAgeSeconds = intAdapter.fromJson(reader)
                    maxAgeSeconds = if (maxAgeSeconds == null) throw Util.unexpectedNull("maxAgeSeconds", "maxAgeSeconds", reader) else maxAgeSeconds
                }
                // No null check here: an explicit JSON null and an absent key both leave domain
                // null.
                3 -> {
                    domain = domainAdapter.fromJson(reader)
                }
                4 -> {
                    purposes = purposesAdapter.fromJson(reader)
                    purposes = if (purposes == null) throw Util.unexpectedNull("purposes", "purposes", reader) else purposes
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Required keys are checked left to right, so {} reports identifier as missing first.
        return GVLStorageInformation(identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                maxAgeSeconds ?: throw Util.missingProperty("maxAgeSeconds", "maxAgeSeconds", reader),
                domain,
                purposes ?: throw Util.missingProperty("purposes", "purposes", reader))
    }

    override fun toJson(writer: JsonWriter, value: GVLStorageInformation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifier")
        stringAdapter.toJson(writer, value.identifier)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("maxAgeSeconds")
        intAdapter.toJson(writer, value.maxAgeSeconds)
        writer.name("domain")
        // A null domain is written as a JSON null; a writer that does not serialize nulls, which
        // is Moshi's default, drops the domain key entirely.
        domainAdapter.toJson(writer, value.domain)
        writer.name("purposes")
        purposesAdapter.toJson(writer, value.purposes)
        writer.endObject()
    }
}
