/*
 * Reads and writes NotificationSwitchField as a JSON object of title, extraTitle and screens,
 * using Moshi adapters created once per instance. fromJson gathers the keys in any order, skips
 * unknown ones and calls the constructor directly, since no parameter has a default. toJson writes
 * the three names in a fixed order.
 */
package fr.m6.m6replay.feature.fields.model.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import fr.m6.m6replay.feature.fields.model.FormFlow
import java.util.EnumSet
import java.util.Objects

internal class NotificationSwitchFieldJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationSwitchField>() {
    /**
     * Positions here are the selectName results handled by the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "extraTitle", "screens")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "extraTitle")
    private val mutableSetOfFormFlowAdapter: JsonAdapter<EnumSet<FormFlow>> = moshi.adapter(Types.newParameterizedType(EnumSet::class.java, FormFlow::class.java), emptySet(), "screens")

    override fun fromJson(reader: JsonReader): NotificationSwitchField? {
        var title: String? = null
        var extraTitle: String? = null
        var screens: EnumSet<FormFlow>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for title is an error here, while a null extraTitle is
                // accepted as is.
                0 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> extraTitle = nullableStringAdapter.fromJson(reader)
                2 -> screens = mutableSetOfFormFlowAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("screens", "screens", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, so unknown keys of any
                    // shape are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys never seen leave their local null, which missingProperty turns into a
        // JsonDataException naming the property; extraTitle may stay null.
        return NotificationSwitchField(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                extraTitle = extraTitle,
                screens = screens ?: throw Util.missingProperty("screens", "screens", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationSwitchField?) {
        // A null value is rejected with NullPointerException; callers wanting JSON null must use
        // nullSafe().
        val nonNullValue = Objects.requireNonNull<NotificationSwitchField>(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, nonNullValue.title)

        writer.name("extraTitle")
        nullableStringAdapter.toJson(writer, nonNullValue.extraTitle)

        writer.name("screens")
        mutableSetOfFormFlowAdapter.toJson(writer, nonNullValue.screens)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NotificationSwitchField)"
    }
}
