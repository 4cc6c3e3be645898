/*
 * Converts TextProfileField to and from JSON objects with Moshi. Reading stores each recognised
 * key in a nullable local and skips unknown keys, then builds the field once the object closes. A
 * required key given as explicit null fails immediately with unexpectedNull, while a required key
 * that never appears fails at construction with missingProperty. Writing emits the eight keys in a
 * fixed order through the same per-type adapters. The inputType integer goes through an adapter
 * looked up with the IntInputType qualifier, so any custom handling registered for that qualifier
 * applies on both read and write.
 */
package fr.m6.m6replay.feature.profile.model.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import fr.m6.m6replay.feature.fields.adapter.IntInputType
import fr.m6.m6replay.feature.profile.model.ProfileScreen
import fr.m6.m6replay.feature.profile.model.StorageInfo

import java.util.EnumSet

class TextProfileFieldJsonAdapter(moshi: Moshi) : JsonAdapter<TextProfileField>() {

    /**
     * selectName returns a key's index in this list, and fromJson's when branches rely on these
     * positions, so reordering entries requires renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "title",
            "extraTitle",
            "screens",
            "mandatory",
            "errorMessage",
            "storage",
            "inputType",
            "regex"
    )

    /**
     * The last argument is the property name Moshi uses in error messages from these adapters.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * This one adapter also serves errorMessage and regex, as all three are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "extraTitle")
    private val enumSetOfProfileScreenAdapter: JsonAdapter<EnumSet<ProfileScreen>> = moshi.adapter(Types.newParameterizedType(EnumSet::class.java, ProfileScreen::class.java), emptySet(), "screens")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "mandatory")
    private val storageInfoAdapter: JsonAdapter<StorageInfo> = moshi.adapter(StorageInfo::class.java, emptySet(), "storage")
    /**
     * The qualifier is read back reflectively from this property's backing field by name, so
     * renaming the property or dropping the annotation changes which Int adapter Moshi supplies.
     */
    @field:IntInputType
    private val intAtIntInputTypeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, Types.getFieldJsonQualifierAnnotations(TextProfileFieldJsonAdapter::class.java, "intAtIntInputTypeAdapter"), "inputType")

    /**
     * Keys may arrive in any order; if a key repeats, its later value replaces the earlier one.
     */
    override fun fromJson(reader: JsonReader): TextProfileField? {
        var title: String? = null
        var extraTitle: String? = null
        var screens: EnumSet<ProfileScreen>? = null
        var mandatory: Boolean? = null
        var errorMessage: String? = null
        var storage: StorageInfo? = null
        var inputType: Int? = null
        var regex: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                // Optional keys accept an explicit null and stay null when absent.
                1 -> extraTitle = nullableStringAdapter.fromJson(reader)
                2 -> screens = enumSetOfProfileScreenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screens", "screens", reader)
                3 -> mandatory = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mandatory", "mandatory", reader)
                4 -> errorMessage = nullableStringAdapter.fromJson(reader)
                5 -> storage = storageInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storage", "storage", reader)
                6 -> inputType = intAtIntInputTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inputType", "inputType", reader)
                7 -> regex = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked only here, after the whole object is consumed; for example
        // an object with every key but "storage" throws missingProperty for storage.
        return TextProfileField(
                title ?: throw Util.missingProperty("title", "title", reader),
                extraTitle,
                screens ?: throw Util.missingProperty("screens", "screens", reader),
                mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
                errorMessage,
                storage ?: throw Util.missingProperty("storage", "storage", reader),
                inputType ?: throw Util.missingProperty("inputType", "inputType", reader),
                regex
        )
    }

    override fun toJson(writer: JsonWriter, value: TextProfileField?) {
        // This adapter accepts no null value; callers needing null must wrap it with nullSafe.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys are written in the same order as the options list, with optional values passed
        // through even when null.
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("extraTitle")
        nullableStringAdapter.toJson(writer, value.extraTitle)
        writer.name("screens")
        enumSetOfProfileScreenAdapter.toJson(writer, value.screens)
        writer.name("mandatory")
        booleanAdapter.toJson(writer, value.mandatory)
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.name("storage")
        storageInfoAdapter.toJson(writer, value.storage)
        writer.name("inputType")
        intAtIntInputTypeAdapter.toJson(writer, value.inputType)
        writer.name("regex")
        nullableStringAdapter.toJson(writer, value.regex)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TextProfileField)"
}
