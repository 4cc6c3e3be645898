/*
 * Converts NotificationSwitchField to and from JSON with Moshi, using the three keys title,
 * extraTitle and screens. fromJson reads known keys into locals, skips any others, and calls the
 * constructor directly, since no default parameter has to be tracked. title and screens are
 * required; extraTitle may be null or absent. toJson writes the same three keys in the same order.
 */
package fr.m6.m6replay.feature.profile.model.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import fr.m6.m6replay.feature.profile.model.ProfileScreen
import java.util.EnumSet

class NotificationSwitchFieldJsonAdapter(moshi: Moshi) :
        JsonAdapter<NotificationSwitchField>() {
    private val options = JsonReader.Options.of("title",
            "extraTitle",
            "screens")

    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "extraTitle")

    private val enumSetOfProfileScreenAdapter = moshi.adapter<EnumSet<ProfileScreen>>(Types.newParameterizedType(EnumSet::class.java, ProfileScreen::class.java), emptySet(), "screens")

    override fun fromJson(reader: JsonReader): NotificationSwitchField {
        var title: String? = null
        var extraTitle: String? = null
        var screens: EnumSet<ProfileScreen>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An index of -1 means the key is not one of the three options, so its name and value
            // are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> extraTitle = nullableStringAdapter.fromJson(reader)
                2 -> screens = enumSetOfProfileScreenAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("screens", "screens", reader)
            }
        }
        reader.endObject()
        // An absent title or screens throws missingProperty here. A present but null one has
        // already thrown unexpectedNull inside the loop.
        return NotificationSwitchField(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                extraTitle = extraTitle,
                screens = screens ?: throw Util.missingProperty("screens", "screens", reader)
        )
    }

    /**
     * A null field is rejected outright. Callers that need to write null must wrap the adapter
     * with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value: NotificationSwitchField?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("extraTitle")
        nullableStringAdapter.toJson(writer, value.extraTitle)
        writer.name("screens")
        enumSetOfProfileScreenAdapter.toJson(writer, value.screens)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("NotificationSwitchField").append(')')
    }
}
