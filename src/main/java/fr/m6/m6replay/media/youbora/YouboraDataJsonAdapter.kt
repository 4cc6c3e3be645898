/*
 * Converts YouboraData to and from a JSON object whose keys are flat dotted names such as
 * content.customDimension.3, treated as literal names rather than nested paths. fromJson walks the
 * object once, matching each name against a prebuilt options table and filling one local per
 * field, then builds the data class at the end. toJson writes every field in a fixed order. Three
 * delegate adapters from the Moshi instance passed in handle the Boolean, String and Int values,
 * and one String adapter is shared by all thirteen string fields.
 */
package fr.m6.m6replay.media.youbora

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class YouboraDataJsonAdapter(moshi: Moshi) : JsonAdapter<YouboraData>() {

    /**
     * Each name's position here is the index that selectName returns, so this list must stay in
     * step with the when branches in fromJson: index 0 is content.isLive and 14 is
     * content.customDimension.10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content.isLive", "content.title",
            "content.duration", "accountCode", "user.name", "content.id", "content.channel",
            "content.program", "content.customDimension.1", "content.customDimension.2",
            "content.customDimension.3", "content.customDimension.4", "content.customDimension.5",
            "content.customDimension.6", "content.customDimension.10")

    /**
     * javaObjectType asks Moshi for the boxed Boolean rather than the primitive, so a JSON null
     * can be stored in the nullable field.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLive")

    /**
     * This one adapter reads and writes every String property, not only title.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "duration")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): YouboraData {
        reader.beginObject()
        var isLive: Boolean? = null
        var title: String? = null
        var duration: Int? = null
        var accountCode : String? = null
        var userName : String? = null
        var contentId : String? = null
        var channel : String? = null
        var program : String?= null
        var customDimension1 : String? = null
        var customDimension2 : String? = null
        var customDimension3 : String? = null
        var customDimension4 : String? = null
        var customDimension5 : String? = null
        var customDimension6 : String? = null
        var customDimension10: String? = null

        // Keys missing from the input leave their local at null, and a key that appears twice is
        // overwritten, so the last occurrence wins. For example, {"content.title":"A","foo":1}
        // sets only title, while foo takes the -1 branch.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isLive = booleanAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> duration = integerAdapter.fromJson(reader)
                3 -> accountCode = stringAdapter.fromJson(reader)
                4 -> userName = stringAdapter.fromJson(reader)
                5 -> contentId = stringAdapter.fromJson(reader)
                6 -> channel = stringAdapter.fromJson(reader)
                7 -> program = stringAdapter.fromJson(reader)
                8 -> customDimension1 = stringAdapter.fromJson(reader)
                9 -> customDimension2 = stringAdapter.fromJson(reader)
                10 -> customDimension3 = stringAdapter.fromJson(reader)
                11 -> customDimension4 = stringAdapter.fromJson(reader)
                12 -> customDimension5 = stringAdapter.fromJson(reader)
                13 -> customDimension6 = stringAdapter.fromJson(reader)
                14 -> customDimension10 = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the unmatched key and skipValue drops
                    // its whole value, nested objects included, so the loop resumes at the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader at the depth where it started.
        reader.endObject()
        return YouboraData(
                isLive = isLive,
                title = title,
                duration = duration,
                accountCode = accountCode,
                userName = userName,
                contentId = contentId,
                contentChannel = channel,
                contentProgram = program,
                customDimension1 = customDimension1,
                customDimension2 = customDimension2,
                customDimension3 = customDimension3,
                customDimension4 = customDimension4,
                customDimension5 = customDimension5,
                customDimension6 = customDimension6,
                customDimension10 = customDimension10
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: YouboraData?) {
        // A null value is rejected here rather than written as JSON null, so callers with nullable
        // values need the nullSafe wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, null ones included; whether a null shows up as JSON null or
        // is dropped depends on the writer's null setting.
        writer.beginObject()
        writer.name("content.isLive")
        booleanAdapter.toJson(writer, value.isLive)
        writer.name("content.title")
        stringAdapter.toJson(writer, value.title)
        writer.name("content.duration")
        integerAdapter.toJson(writer, value.duration)
        writer.name("accountCode")
        stringAdapter.toJson(writer, value.accountCode)
        writer.name("user.name")
        stringAdapter.toJson(writer, value.userName)
        writer.name("content.id")
        stringAdapter.toJson(writer, value.contentId)
        writer.name("content.channel")
        stringAdapter.toJson(writer, value.contentChannel)
        writer.name("content.program")
        stringAdapter.toJson(writer, value.contentProgram)
        writer.name("content.customDimension.1")
        stringAdapter.toJson(writer, value.customDimension1)
        writer.name("content.customDimension.2")
        stringAdapter.toJson(writer, value.customDimension2)
        writer.name("content.customDimension.3")
        stringAdapter.toJson(writer, value.customDimension3)
        writer.name("content.customDimension.4")
        stringAdapter.toJson(writer, value.customDimension4)
        writer.name("content.customDimension.5")
        stringAdapter.toJson(writer, value.customDimension5)
        writer.name("content.customDimension.6")
        stringAdapter.toJson(writer, value.customDimension6)
        writer.name("content.customDimension.10")
        stringAdapter.toJson(writer, value.customDimension10)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming YouboraData as the handled type.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(YouboraData)"
    }
}
