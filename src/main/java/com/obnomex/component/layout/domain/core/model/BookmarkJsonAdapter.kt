/*
 * Reads and writes Bookmark JSON objects through Moshi, with per-field adapters fetched once at
 * construction. Keys may arrive in any order; id, type and state are required and non-null, while
 * analytics may be null or missing.
 */
package com.obnomex.component.layout.domain.core.model

import com.obnomex.component.layout.model.Bag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options

class BookmarkJsonAdapter(moshi: Moshi) : JsonAdapter<Bookmark>() {

	/**
	 * Positions match the selectName branches in fromJson: id is 0, type 1, state 2 and analytics
	 * 3.
	 */
	private val options: Options = Options.of("id",
			"type",
			"state",
			"analytics")

	private val stringAdapter: JsonAdapter<String> =
			moshi.adapter(String::class.java, emptySet(), "id")

	/**
	 * Requests the primitive boolean adapter, matching the non-null state property.
	 */
	private val booleanAdapter: JsonAdapter<Boolean> =
			moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "state")

	private val nullableBagAdapter: JsonAdapter<Bag?> =
			moshi.adapter(Bag::class.java, emptySet(), "analytics")

	override fun fromJson(reader: JsonReader): Bookmark {
		var id: String? = null
		var type: String? = null
		var state: Boolean? = null
		var analytics: Bag? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// Unrecognised keys return -1, and both the name and its value are skipped.
			when (reader.selectName(options)) {
				0 -> id = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull(
								"id", "id", reader)
				1 -> type = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull(
								"type", "type", reader)
				// Both a JSON null and a missing state key fail, so {"id":"a","type":"t"} throws
				// missingProperty for state.
				2 -> state = booleanAdapter.fromJson(reader)
						?: throw Util.unexpectedNull(
								"state", "state", reader)
				3 -> analytics = nullableBagAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Arguments are checked in the order id, type, state, so the first absent required field
		// is the one reported.
		return Bookmark(
				id = id
						?: throw Util.missingProperty("id", "id", reader),
				type = type
						?: throw Util.missingProperty("type", "type", reader),
				state = state
						?: throw Util.missingProperty("state", "state", reader),
				analytics = analytics)
	}

	override fun toJson(out: JsonWriter, value: Bookmark?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
					"values.")
		}

		out.beginObject()
		out.name("id")
		stringAdapter.toJson(out, value.id)
		out.name("type")
		stringAdapter.toJson(out, value.type)
		out.name("state")
		booleanAdapter.toJson(out, value.state)
		out.name("analytics")
		nullableBagAdapter.toJson(out, value.analytics)
		out.endObject()
	}

	/**
	 * The capacity of 30 equals the appended label's length.
	 */
	override fun toString(): String = buildString(30) {
		append("GeneratedJsonAdapter(Bookmark)")
	}
}
