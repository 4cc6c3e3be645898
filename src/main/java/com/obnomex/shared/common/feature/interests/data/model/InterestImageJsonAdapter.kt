/*
 * Parses and writes InterestImage JSON objects, sharing one Int adapter for id and sort_index and
 * one String adapter for role, title and external_key. Reading collects each field into a nullable
 * local and builds the image only after the object is closed, so key order does not matter.
 */
package com.obnomex.shared.common.feature.interests.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InterestImageJsonAdapter(moshi: Moshi) : JsonAdapter<InterestImage>() {
	/**
	 * Option indexes 0 to 4 follow this list and match the branches in fromJson; reordering the
	 * list means renumbering those branches.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"id", "role", "title", "external_key",
		"sort_index"
	)

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(
		Int::class.java, emptySet(),
		"id"
	)

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(
		String::class.java, emptySet(),
		"role"
	)

	override fun toString(): String =
		buildString(35) { append("GeneratedJsonAdapter(InterestImage)") }

	/**
	 * Each of the five keys must appear with a non-null value. A null value throws
	 * JsonDataException naming both the property and the JSON key (for example externalKey and
	 * external_key), and an absent key throws once the object ends.
	 */
	override fun fromJson(reader: JsonReader): InterestImage? {
		var id: Int? = null
		var role: String? = null
		var title: String? = null
		var externalKey: String? = null
		var sortIndex: Int? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// -1 covers unknown names, which are skipped together with their values.
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}

				0 -> id = intAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("id", "id", reader)

				1 -> role = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("role", "role", reader)

				2 -> title = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("title", "title", reader)

				3 -> externalKey = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("externalKey", "external_key", reader)

				4 -> sortIndex = intAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("sortIndex", "sort_index", reader)
			}
		}
		reader.endObject()
		return InterestImage(
			id = id ?: throw Util.missingProperty("id", "id", reader),
			role = role ?: throw Util.missingProperty("role", "role", reader),
			title = title ?: throw Util.missingProperty("title", "title", reader),
			externalKey = externalKey
				?: throw Util.missingProperty("externalKey", "external_key", reader),
			sortIndex = sortIndex
				?: throw Util.missingProperty("sortIndex", "sort_index", reader)
		)
	}

	/**
	 * Writes all five keys in a fixed order; a null value is rejected instead of being written as
	 * JSON null.
	 */
	override fun toJson(writer: JsonWriter, value: InterestImage?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id"); intAdapter.toJson(writer, value.id)
		writer.name("role"); stringAdapter.toJson(writer, value.role)
		writer.name("title"); stringAdapter.toJson(writer, value.title)
		writer.name("external_key"); stringAdapter.toJson(writer, value.externalKey)
		writer.name("sort_index"); intAdapter.toJson(writer, value.sortIndex)
		writer.endObject()
	}
}
