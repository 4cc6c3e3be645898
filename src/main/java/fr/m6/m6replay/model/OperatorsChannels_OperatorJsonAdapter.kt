/*
 * Reads and writes OperatorsChannels.Operator as a JSON object with four nullable string keys,
 * description, title, path and link, all handled by one shared string adapter. fromJson records in
 * a bit mask which keys it found. When all four are present it calls the constructor directly;
 * otherwise it passes the mask to the default-argument constructor, found by reflection and cached
 * in constructorRef, so absent keys take Operator's defaults. No key is required, and a JSON null
 * is stored as null.
 */
package fr.m6.m6replay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.obnomex.feature.premium.domain.operator.OperatorsChannels.Operator
import java.lang.reflect.Constructor

class OperatorsChannels_OperatorJsonAdapter(moshi: Moshi) : JsonAdapter<Operator>() {
    /**
     * selectName returns these positions 0 to 3, and the when branches in fromJson depend on that
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "description",
        "title", "path", "link"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    @Volatile
    private var constructorRef: Constructor<Operator>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(OperatorsChannels.Operator)"
    }

    override fun fromJson(reader: JsonReader): Operator {
        var description: String? = null
        var title: String? = null
        var path: String? = null
        var link: String? = null
        // Bits 0x1, 0x2, 0x4 and 0x8 map to description, title, path and link; a cleared bit means
        // the value read here is used, even when it is null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    path = stringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    link = stringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 clears exactly the four low bits; for example, JSON with only title and link
        // leaves 0x1 and 0x4 set, giving 0xfffffff5, so description and path take their defaults.
        if (mask == 0xfffffff0.toInt()) {
            return Operator(
                description = description,
                title = title,
                path = path,
                link = link
            )
        } else {
            // The signature is four Strings, the int mask and the marker type, and the lookup
            // repeats only while constructorRef is still null.
            val localConstructor: Constructor<Operator> = constructorRef
                ?: Operator::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            return localConstructor.newInstance(description, title, path, link, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Operator?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.endObject()
    }
}
