/*
 * Reads and writes ProgramContent as a JSON object, mapping the property icons to the JSON key
 * pictos. fromJson collects values by key in any order, fails at once on an explicit null for id,
 * title, description or pictos, and after the object closes throws for any of those four still
 * missing. extraTitle and image may be null or absent and then stay null. toJson writes all six
 * keys in a fixed order.
 */
package fr.m6.m6replay.feature.layout.model

import com.obnomex.component.layout.model.Icon
import com.obnomex.component.layout.model.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProgramContentJsonAdapter(moshi: Moshi) : JsonAdapter<ProgramContent>() {
    /**
     * Order fixes the indices matched by the when in fromJson.
     */
    private val options = JsonReader.Options.of("id", "title", "extraTitle", "description", "image", "pictos")
    /**
     * Shared by the required strings id, title and description.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    /**
     * Same String type, but its null result is kept for extraTitle.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "extraTitle")
    private val imageAdapter = moshi.adapter<Image?>(Image::class.java, emptySet(), "image")
    /**
     * Built from the parameterized type List<Icon> so each element goes through the Icon adapter.
     */
    private val iconsAdapter = moshi.adapter<List<Icon>>(Types.newParameterizedType(List::class.java, Icon::class.java), emptySet(), "icons")

    override fun fromJson(reader: JsonReader): ProgramContent {
        var id: String? = null
        var title: String? = null
        var extraTitle: String? = null
        var description: String? = null
        var image: Image? = null
        var icons: List<Icon>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    extraTitle = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                }
                4 -> {
                    image = imageAdapter.fromJson(reader)
                }
                5 -> {
                    // Errors cite both the property icons and the JSON key pictos.
                    icons = iconsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icons", "pictos", reader)
                }
                -1 -> {
                    // Unknown keys are skipped name then value, so extra fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"id":"p1","title":"T","description":"D"} this throws for icons/pictos; had pictos
        // been present, extraTitle and image would be null.
        return ProgramContent(
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                extraTitle,
                description ?: throw Util.missingProperty("description", "description", reader),
                image,
                icons ?: throw Util.missingProperty("icons", "pictos", reader))
    }

    override fun toJson(writer: JsonWriter, value: ProgramContent?) {
        // Null values are refused; nullSafe() handles them before this point.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("extraTitle")
        nullableStringAdapter.toJson(writer, value.extraTitle)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.name("pictos")
        iconsAdapter.toJson(writer, value.icons)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProgramContent)"
}
