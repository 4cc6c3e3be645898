/*
 * Reads and writes InterestCount as a JSON object whose only field, programs, is an integer
 * handled by the Moshi Int adapter; other keys are ignored on read.
 */
package com.obnomex.shared.common.feature.interests.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InterestCountJsonAdapter(moshi: Moshi) : JsonAdapter<InterestCount>() {
	/**
	 * selectName returns 0 for programs and -1 for anything else.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("programs")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(
		Int::class.java, emptySet(),
		"programs"
	)

	override fun toString(): String =
		buildString(35) { append("GeneratedJsonAdapter(InterestCount)") }

	/**
	 * programs stays null until it is seen. So {"programs":12} gives InterestCount(12), while {}
	 * or {"programs":null} throws JsonDataException; a repeated key keeps the last value.
	 */
	override fun fromJson(reader: JsonReader): InterestCount? {
		var programs: Int? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}

				0 -> programs = intAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("programs", "programs", reader)
			}
		}
		reader.endObject()
		return InterestCount(
			programs = programs
				?: throw Util.missingProperty("programs", "programs", reader)
		)
	}

	/**
	 * A null value throws instead of being written as JSON null.
	 */
	override fun toJson(writer: JsonWriter, value: InterestCount?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("programs"); intAdapter.toJson(writer, value.programs)
		writer.endObject()
	}
}
