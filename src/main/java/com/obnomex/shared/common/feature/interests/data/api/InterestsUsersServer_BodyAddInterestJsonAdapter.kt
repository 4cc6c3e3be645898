/*
 * Converts InterestsUsersServer.BodyAddInterest to and from a JSON object with a single integer
 * field, interestId, and hands the number itself to the Moshi Int adapter.
 */
package com.obnomex.shared.common.feature.interests.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InterestsUsersServer_BodyAddInterestJsonAdapter(moshi: Moshi) :
	JsonAdapter<InterestsUsersServer.BodyAddInterest>() {
	/**
	 * selectName returns index 0 of these options for interestId and -1 for any other name.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("interestId")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(
		Int::class.java, emptySet(),
		"interestId"
	)

	override fun toString(): String =
		buildString(58) { append("GeneratedJsonAdapter(InterestsUsersServer.BodyAddInterest)") }

	/**
	 * Unknown keys are skipped, and a null value or an absent key throws JsonDataException. For
	 * example, {"interestId":7,"x":1} yields BodyAddInterest(7), while {} fails once the object
	 * ends.
	 */
	override fun fromJson(reader: JsonReader): InterestsUsersServer.BodyAddInterest? {
		var interestId: Int? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}

				0 -> interestId = intAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("interestId", "interestId", reader)
			}
		}
		reader.endObject()
		return InterestsUsersServer.BodyAddInterest(
			interestId = interestId
				?: throw Util.missingProperty("interestId", "interestId", reader)
		)
	}

	/**
	 * A null value is rejected rather than written as JSON null; otherwise this writes
	 * {"interestId":n}.
	 */
	override fun toJson(writer: JsonWriter, value: InterestsUsersServer.BodyAddInterest?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("interestId"); intAdapter.toJson(writer, value.interestId)
		writer.endObject()
	}
}
