/*
 * Reads and writes Block as JSON, mapping eight names to properties through a set of delegate
 * adapters. featureId, id, theme and blockTemplateId are required. A JSON null for one of them
 * throws as soon as it is read, and an absent key throws when the Block is built after endObject.
 * action, title, content and alternativeContent accept null or absence and stay null. toJson
 * writes all eight names in the same order as options.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BlockJsonAdapter (
    moshi: Moshi
) : JsonAdapter<Block>() {

    /**
     * The index of each name in this list is what selectName returns, and it must match the when
     * branches 0 to 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
    "action",
        "featureId",
        "id",
        "theme",
        "title",
        "blockTemplateId",
        "content",
        "alternativeContent"
    )

    private val actionAdapter: JsonAdapter<Action> =
        moshi.adapter(Action::class.java, emptySet(), "action")

    /**
     * This one String adapter is shared by featureId, id and blockTemplateId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "featureId")

    private val themeAdapter: JsonAdapter<Theme> =
        moshi.adapter(Theme::class.java, emptySet(), "theme")

    private val titleAdapter: JsonAdapter<Title> =
        moshi.adapter(Title::class.java, emptySet(), "title")

    private val contentAdapter: JsonAdapter<BlockContent> =
        moshi.adapter(BlockContent::class.java, emptySet(), "content")

    private val alternativeContentAdapter: JsonAdapter<AlternativeBlockContent> =
        moshi.adapter(AlternativeBlockContent::class.java, emptySet(), "alternativeContent")

    override fun fromJson(reader: JsonReader): Block {
        var action: Action? = null
        var featureId: String? = null
        var id: String? = null
        var theme: Theme? = null
        var title: Title? = null
        var blockTemplateId: String? = null
        var content: BlockContent? = null
        var alternativeContent: AlternativeBlockContent? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Optional properties keep whatever the delegate returns, including null.
                0 -> action = actionAdapter.fromJson(reader)
                // Required strings throw on an explicit null; for example {"id":null} fails at
                // branch 2, not when the Block is constructed.
                1 -> featureId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureId", "featureId", reader)
                2 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                3 -> theme = themeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("theme", "theme", reader)
                4 -> title = titleAdapter.fromJson(reader)
                5 -> blockTemplateId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blockTemplateId", "blockTemplateId", reader)
                6 -> content = contentAdapter.fromJson(reader)
                7 -> alternativeContent = alternativeContentAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // action, title, content and alternativeContent are passed positionally, so their places
        // in this argument list must match the order of Block's constructor parameters.
        return Block(
            action,
            featureId = featureId ?: throw Util.missingProperty("featureId", "featureId", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            theme = theme ?: throw Util.missingProperty("theme", "theme", reader),
            title,
            blockTemplateId = blockTemplateId ?: throw Util.missingProperty("blockTemplateId", "blockTemplateId", reader),
            content,
            alternativeContent
        )
    }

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

    override fun toString(): String = "GeneratedJsonAdapter(Block)"
}
