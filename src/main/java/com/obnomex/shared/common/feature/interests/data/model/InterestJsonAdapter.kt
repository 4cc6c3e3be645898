/*
 * Parses and writes Interest JSON objects by delegating each field to a Moshi adapter looked up
 * once at construction: InterestType, a list of InterestImage, Int for id and sort_index, String
 * for title and InterestCount for count. The nested images and count are read by whatever adapters
 * Moshi resolves for those types. During a read, fields land in nullable locals, and the Interest
 * is built after endObject.
 */
package com.obnomex.shared.common.feature.interests.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InterestJsonAdapter(moshi: Moshi) : JsonAdapter<Interest>() {
	/**
	 * A key's position in this list is the index selectName returns; branches 0 to 5 in fromJson
	 * depend on it.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"interest_type", "images", "id", "sort_index",
		"title", "count"
	)

	private val interestTypeAdapter: JsonAdapter<InterestType> = moshi.adapter(
		InterestType::class.java,
		emptySet(), "interestType"
	)

	/**
	 * Keyed by the parameterized List<InterestImage> type, so Moshi supplies a list adapter that
	 * applies the element adapter to each entry.
	 */
	private val imagesAdapter: JsonAdapter<List<InterestImage>> = moshi.adapter(
		Types.newParameterizedType(
			List::class.java, InterestImage::class.java
		),
		emptySet(), "images"
	)

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(
		Int::class.java, emptySet(),
		"id"
	)

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(
		String::class.java, emptySet(),
		"title"
	)

	private val countAdapter: JsonAdapter<InterestCount> = moshi.adapter(
		InterestCount::class.java, emptySet(),
		"count"
	)

	override fun toString(): String =
		buildString(30) { append("GeneratedJsonAdapter(Interest)") }

	/**
	 * Unknown keys are skipped, and any listed key holding JSON null throws at once. Keys still
	 * absent after the object ends throw in declaration order, so a body lacking both title and
	 * count reports title.
	 */
	override fun fromJson(reader: JsonReader): Interest? {
		var interestType: InterestType? = null
		var images: List<InterestImage>? = null
		var id: Int? = null
		var sortIndex: Int? = null
		var title: String? = null
		var count: InterestCount? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}

				0 -> interestType = interestTypeAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("interestType", "interest_type", reader)

				// An empty array is accepted and gives an empty list; only a null array fails
				// here.
				1 -> images = imagesAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("images", "images", reader)

				2 -> id = intAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("id", "id", reader)

				3 -> sortIndex = intAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("sortIndex", "sort_index", reader)

				4 -> title = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("title", "title", reader)

				5 -> count = countAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("count", "count", reader)
			}
		}
		reader.endObject()
		return Interest(
			interestType = interestType
				?: throw Util.missingProperty("interestType", "interest_type", reader),
			images = images
				?: throw Util.missingProperty("images", "images", reader),
			id = id ?: throw Util.missingProperty("id", "id", reader),
			sortIndex = sortIndex
				?: throw Util.missingProperty("sortIndex", "sort_index", reader),
			title = title ?: throw Util.missingProperty("title", "title", reader),
			count = count
				?: throw Util.missingProperty("count", "count", reader)
		)
	}

	/**
	 * Writes the six keys in declaration order and hands nested values to their own adapters; a
	 * null Interest throws.
	 */
	override fun toJson(writer: JsonWriter, value: Interest?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("interest_type"); interestTypeAdapter.toJson(writer, value.interestType)
		writer.name("images"); imagesAdapter.toJson(writer, value.images)
		writer.name("id"); intAdapter.toJson(writer, value.id)
		writer.name("sort_index"); intAdapter.toJson(writer, value.sortIndex)
		writer.name("title"); stringAdapter.toJson(writer, value.title)
		writer.name("count"); countAdapter.toJson(writer, value.count)
		writer.endObject()
	}
}
