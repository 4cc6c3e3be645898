/*
 * Converts GvlPurpose to and from JSON objects with Moshi. fromJson reads keys in any order into
 * local variables, skips unknown keys and rejects explicit nulls. After the object closes, it
 * throws for any required field that never appeared. Because the two flags have defaults, a
 * bitmask records which flags were read and chooses between the plain constructor and Kotlin's
 * synthetic default-argument constructor, which is found by reflection on first use and then
 * cached. toJson writes all six fields in a fixed order.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class GvlPurposeJsonAdapter(moshi: Moshi) : JsonAdapter<GvlPurpose>() {
    /**
     * selectName returns the index into this list, and the when branches in fromJson rely on that
     * order, so reordering the names would send values into the wrong fields.
     */
    private val purposeOptions = JsonReader.Options.of(
        "id",
        "name",
        "description",
        "descriptionLegal",
        "consentable",
        "rightToObject"
    )

    /**
     * Delegate adapters are obtained from Moshi once per adapter instance; stringAdapter serves
     * all three text fields and booleanAdapter serves both flags.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "consentable")

    /**
     * Keeps the synthetic constructor after its first reflective lookup, so later parses that lack
     * a flag skip getDeclaredConstructor.
     */
    @Volatile private var constructorRef: Constructor<GvlPurpose>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(GvlPurpose)"
    }

    override fun fromJson(reader: JsonReader): GvlPurpose {
        var id: Int? = null
        var name: String? = null
        var description: String? = null
        var descriptionLegal: String? = null
        // False is only a placeholder: if the key never appears, its bit stays set and the
        // synthetic constructor substitutes the declared default of true.
        var consentable = false
        var rightToObject = false
        // A cleared bit marks a defaulted parameter that was read from the JSON
        var bitmask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields the matching index from purposeOptions, or -1 for an unlisted key;
            // a key repeated in the object overwrites the earlier value.
            when (reader.selectName(purposeOptions)) {
                -1 -> {
                    // Unknown keys are consumed name then value, so the reader stays positioned at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is an error here rather than a missing field, since id is
                    // non-nullable; the same holds for every branch below.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id",
                        reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name",
                        reader)
                }
                2 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                        "description",
                        reader)
                }
                3 -> {
                    descriptionLegal = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("descriptionLegal",
                            "descriptionLegal",
                            reader)
                }
                4 -> {
                    consentable = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("consentable",
                            "consentable",
                            reader)
                    // Clears bit 4, which matches consentable's position as the fifth constructor
                    // parameter.
                    bitmask = bitmask and 0x10.inv()
                }
                5 -> {
                    rightToObject = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rightToObject",
                            "rightToObject",
                            reader)
                    // Clears bit 5 for the sixth parameter; with both flags read, -1 becomes
                    // 0xffffffcf, the value tested after the loop.
                    bitmask = bitmask and 0x20.inv()
                }
            }
        }
        // Required-field checks happen only after the object is closed, and in both constructor
        // paths a missing id, name or description throws before any instance is built.
        reader.endObject()
        // Both defaulted parameters present: the primary constructor is enough
        return if (bitmask == 0xffffffcf.toInt()) {
            GvlPurpose(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                description ?: throw Util.missingProperty(
                    "description",
                    "description",
                    reader
                ),
                descriptionLegal ?: throw Util.missingProperty(
                    "descriptionLegal",
                    "descriptionLegal",
                    reader
                ),
                consentable,
                rightToObject
            )
        } else {
            // Otherwise use the synthetic constructor so the missing values get their defaults
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: GvlPurpose::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Example: JSON with consentable but no rightToObject leaves bitmask at 0xffffffef;
            // bit 5 is still set, so the constructor ignores the false passed for rightToObject
            // and uses true. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                description ?: throw Util.missingProperty(
                    "description",
                    "description",
                    reader
                ),
                descriptionLegal ?: throw Util.missingProperty(
                    "descriptionLegal",
                    "descriptionLegal",
                    reader
                ),
                consentable,
                rightToObject,
                bitmask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GvlPurpose?) {
        // Null is rejected instead of being written as JSON null; callers that need null output
        // must wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, including flags equal to their defaults, so output always
        // carries all six keys.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("descriptionLegal")
        stringAdapter.toJson(writer, value.descriptionLegal)
        writer.name("consentable")
        booleanAdapter.toJson(writer, value.consentable)
        writer.name("rightToObject")
        booleanAdapter.toJson(writer, value.rightToObject)
        writer.endObject()
    }
}
