/*
 * Converts TextBlockField to and from a JSON object with Moshi. fromJson reads keys in any order
 * into locals, skips unknown ones and builds the field once the object ends. The constructor has
 * no default parameters, so no mask or reflective constructor is needed.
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

class TextBlockFieldJsonAdapter(moshi: Moshi) : JsonAdapter<TextBlockField>() {
    /**
     * Indexes 0 to 2 here are the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "extraTitle", "screens")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val stringNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "extraTitle")
    private val globalEnumSetTypeEnumAdapter: JsonAdapter<EnumSet<FormFlow>> = moshi.adapter(Types.newParameterizedType(EnumSet::class.java, FormFlow::class.java), emptySet(), "screens")

    override fun toString(): String = "GeneratedJsonAdapter(${"TextBlockField"})"

    override fun fromJson(reader: JsonReader): TextBlockField {
        var title: String?
        title = null
        var screens: EnumSet<FormFlow>?
        screens = null
        var extraTitle: String?
        extraTitle = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier one, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> { 
                    reader.skipName()
                    reader.skipValue()
                }
                // title and screens reject a JSON null at once; extraTitle accepts it.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> extraTitle = stringNullableAdapter.fromJson(reader)
                2 -> screens = globalEnumSetTypeEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screens", "screens", reader)
            }
        }
        reader.endObject()
        // An absent title or screens throws missingProperty here, after the whole object has been
        // consumed.
        return TextBlockField(title = title ?: throw Util.missingProperty("title", "title", reader), extraTitle = extraTitle, screens = screens ?: throw Util.missingProperty("screens", "screens", reader))
    }

    /**
     * Null input throws; callers wanting null output wrap the adapter with nullSafe(). All three
     * properties are written in options order.
     */
    override fun toJson(writer: JsonWriter, value_: TextBlockField?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("extraTitle")
        stringNullableAdapter.toJson(writer, value_.extraTitle)
        writer.name("screens")
        globalEnumSetTypeEnumAdapter.toJson(writer, value_.screens)
        writer.endObject()
    }
}
