/*
 * Reads and writes Block objects through Moshi's streaming JSON API, mapping eight keys to Block's
 * constructor arguments. The given Moshi instance supplies one delegate adapter per property type
 * at construction, and fromJson and toJson route each field through those delegates. Parsing holds
 * every value in a nullable local and builds the Block only after the object closes, so the checks
 * for required fields run after all keys are seen.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import je.BlockContent2

class BlockJsonAdapter(moshi: Moshi) : JsonAdapter<Block>() {
    /**
     * selectName returns the position of a matched key in this list, so the order here must match
     * the numbered branches in fromJson; an unlisted key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "featureId", "id",
        "theme", "title", "blockTemplateId", "content", "alternativeContent")

    private val actionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java, emptySet(),
        "action")
    /**
     * One adapter is shared by featureId, id and blockTemplateId, which are all read as non-null
     * strings.
     */
    private val stringAdapter: JsonAdapter<String>
        = moshi.adapter(String::class.java, emptySet(), "featureId")
    private val themeAdapter: JsonAdapter<Theme>
        = moshi.adapter(Theme::class.java, emptySet(), "theme")
    private val titleAdapter: JsonAdapter<Title?> = moshi.adapter(Title::class.java, emptySet(),
        "title")
    private val contentAdapter: JsonAdapter<BlockContent2?> = moshi.adapter(BlockContent2::class.java,
        emptySet(), "content")
    private val alternativeContentAdapter: JsonAdapter<AlternativeBlockContent?> =
        moshi.adapter(AlternativeBlockContent::class.java, emptySet(), "alternativeContent")

    /**
     * featureId, id, theme and blockTemplateId are required. An explicit JSON null throws
     * unexpectedNull while reading, and an absent key throws missingProperty when the Block is
     * built. The other four may be null or absent, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Block {
        var action: Action? = null
        var featureId: String? = null
        var id: String? = null
        var theme: Theme? = null
        var title: Title? = null
        var blockTemplateId: String? = null
        var content: BlockContent2? = null
        var alternativeContent: AlternativeBlockContent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> action = actionAdapter.fromJson(reader)
                1 -> featureId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureId",
                    "featureId", reader)
                2 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                3 -> theme = themeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("theme",
                    "theme", reader)
                4 -> title = titleAdapter.fromJson(reader)
                5 -> blockTemplateId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "blockTemplateId", "blockTemplateId", reader)
                6 -> content = contentAdapter.fromJson(reader)
                7 -> alternativeContent = alternativeContentAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order, so JSON lacking both featureId and blockTemplateId
        // throws missingProperty for featureId first.
        return Block(
            action = action,
            featureId = featureId ?: throw Util.missingProperty("featureId", "featureId", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            theme = theme ?: throw Util.missingProperty("theme", "theme", reader),
            title = title,
            blockTemplateId = blockTemplateId ?: throw Util.missingProperty("blockTemplateId",
                "blockTemplateId", reader),
            content = content,
            alternativeContent = alternativeContent
        )
    }

    /**
     * Names all eight keys in a fixed order, including the nullable ones.
     */
    override fun toJson(writer: JsonWriter, value: Block?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.name("featureId")
        stringAdapter.toJson(writer, value.featureId)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("theme")
        themeAdapter.toJson(writer, value.theme)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("blockTemplateId")
        stringAdapter.toJson(writer, value.blockTemplateId)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.name("alternativeContent")
        alternativeContentAdapter.toJson(writer, value.alternativeContent)
        writer.endObject()
    }

    override fun toString(): String {
        // 27 is the exact length of the result: 21 characters for GeneratedJsonAdapter(, 5 for
        // Block and 1 for the closing parenthesis.
        return buildString(27) {
            append("GeneratedJsonAdapter(")
            append("Block")
            append(')')
        }
    }
}
