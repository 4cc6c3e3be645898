/*
 * Converts a Block to and from a JSON object with Moshi, passing each field to an adapter fetched
 * once from the given Moshi instance. Reading accepts keys in any order into local nullable slots,
 * then builds the Block, failing if featureId, id, theme or blockTemplateId was absent or
 * explicitly null. Writing emits all eight keys in a fixed order.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options

class BlockJsonAdapter(moshi: Moshi) : JsonAdapter<Block>() {

	/**
	 * Each name's position is the number selectName returns in fromJson, so reordering this list
	 * means renumbering the when branches.
	 */
	private val options: Options = Options.of(
			"action",
			"featureId",
			"id",
			"theme",
			"title",
			"blockTemplateId",
			"content",
			"alternativeContent")

	private val nullableActionAdapter: JsonAdapter<Action?> =
			moshi.adapter(Action::class.java, emptySet(), "action")

	/**
	 * The three required string fields featureId, id and blockTemplateId all share this adapter.
	 */
	private val stringAdapter: JsonAdapter<String> =
			moshi.adapter(String::class.java, emptySet(), "featureId")

	private val themeAdapter: JsonAdapter<Theme> =
			moshi.adapter(Theme::class.java, emptySet(), "theme")

	private val nullableTitleAdapter: JsonAdapter<Title?> =
			moshi.adapter(Title::class.java, emptySet(), "title")

	private val nullableBlockContentAdapter: JsonAdapter<BlockContent?> =
			moshi.adapter(BlockContent::class.java, emptySet(), "content")

	private val nullableAlternativeBlockContentAdapter
			: JsonAdapter<AlternativeBlockContent?> =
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
			// An unknown key gives -1 and is skipped along with its value; a key seen twice keeps
			// its last value.
			when (reader.selectName(options)) {
				0 -> action = nullableActionAdapter.fromJson(reader)
				// An explicit JSON null for a required field fails here with unexpectedNull, while
				// a missing key is caught later by missingProperty.
				1 -> featureId = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull(
								"featureId", "featureId", reader)
				2 -> id = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull(
								"id", "id", reader)
				3 -> theme = themeAdapter.fromJson(reader)
						?: throw Util.unexpectedNull(
								"theme", "theme", reader)
				4 -> title = nullableTitleAdapter.fromJson(reader)
				5 -> blockTemplateId = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull(
								"blockTemplateId", "blockTemplateId", reader)
				// Content and alternative content may be null or absent; neither is required, and
				// both reach Block as read.
				6 -> content = nullableBlockContentAdapter.fromJson(reader)
				7 -> alternativeContent = nullableAlternativeBlockContentAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Required fields are checked only after the whole object is consumed, in argument order,
		// so {"id":"a"} fails on featureId first.
		return Block(
				action = action,
				featureId = featureId
						?: throw Util.missingProperty("featureId", "featureId", reader),
				id = id
						?: throw Util.missingProperty("id", "id", reader),
				theme = theme
						?: throw Util.missingProperty("theme", "theme", reader),
				title = title,
				blockTemplateId = blockTemplateId
						?: throw Util.missingProperty(
								"blockTemplateId", "blockTemplateId", reader),
				content = content,
				alternativeContent = alternativeContent)
	}

	override fun toJson(out: JsonWriter, value: Block?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
					"values.")
		}

		out.beginObject()
		out.name("action")
		nullableActionAdapter.toJson(out, value.action)
		out.name("featureId")
		stringAdapter.toJson(out, value.featureId)
		out.name("id")
		stringAdapter.toJson(out, value.id)
		out.name("theme")
		themeAdapter.toJson(out, value.theme)
		out.name("title")
		nullableTitleAdapter.toJson(out, value.title)
		out.name("blockTemplateId")
		stringAdapter.toJson(out, value.blockTemplateId)
		out.name("content")
		nullableBlockContentAdapter.toJson(out, value.content)
		out.name("alternativeContent")
		nullableAlternativeBlockContentAdapter.toJson(out, value.alternativeContent)
		out.endObject()
	}

	/**
	 * The capacity of 27 is exactly the length of the appended label.
	 */
	override fun toString(): String = buildString(27) {
		append("GeneratedJsonAdapter(Block)")
	}
}
