/*
 * Converts ProgramContent objects to and from JSON objects through Moshi. Each field is read
 * through a sub-adapter picked by its index in the options table and kept in a nullable local. The
 * locals are checked only once the whole object has been consumed, so keys may arrive in any
 * order. The property icons travels under the JSON key pictos, the only field whose JSON name
 * differs from its property name. One String adapter serves id, title and description alike.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ProgramContentJsonAdapter(moshi: Moshi) : JsonAdapter<ProgramContent>() {
    /**
     * The indexes of this list are the branch numbers in the when of fromJson, so inserting or
     * reordering a name shifts every later branch; for example pictos is index 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "extraTitle",
            "description", "image", "pictos")

    private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val extraTitleAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "extraTitle")

    private val imageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java, emptySet(),
            "image")

    /**
     * Built as a parameterized List<Icon> type so Moshi resolves the Icon element type; the last
     * argument is only the property name used in error messages.
     */
    private val iconsAdapter: JsonAdapter<List<Icon>> = moshi.adapter(Types.newParameterizedType(
            MutableList::class.java, Icon::class.java), emptySet(), "icons")

    override fun fromJson(reader: JsonReader): ProgramContent {
        var id: String? = null
        var title: String? = null
        var extraTitle: String? = null
        var description: String? = null
        var image: Image? = null
        var icons: List<Icon>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their value; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> title = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                // extraTitle, like image below, accepts an explicit null and also stays null when
                // absent, and the two cases cannot be told apart afterwards.
                2 -> extraTitle = extraTitleAdapter.fromJson(reader)
                3 -> description = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                        "description", reader)
                4 -> image = imageAdapter.fromJson(reader)
                5 -> icons = iconsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icons",
                        "pictos", reader)
            }
        }
        reader.endObject()
        // A required key that was never seen throws here, after endObject, and the error names
        // both the property and its JSON key, for example icons and pictos.
        return ProgramContent(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                extraTitle = extraTitle,
                description = description ?: throw Util.missingProperty("description",
                        "description", reader),
                image = image,
                icons = icons ?: throw Util.missingProperty("icons", "pictos", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProgramContent?) {
        // Fails instead of writing null; a caller that needs null support wraps the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("title")
        idAdapter.toJson(writer, value_.title)
        writer.name("extraTitle")
        extraTitleAdapter.toJson(writer, value_.extraTitle)
        writer.name("description")
        idAdapter.toJson(writer, value_.description)
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("pictos")
        iconsAdapter.toJson(writer, value_.icons)
        writer.endObject()
    }

    /**
     * The capacity of 36 is the 21 characters of the prefix, plus 14 for ProgramContent, plus 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ProgramContent").append(')')
    }
}
