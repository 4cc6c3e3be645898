/*
 * Maps Branding to and from a JSON object whose keys are title and picto, the latter feeding the
 * icon property. Both fields are optional, so an empty object yields Branding(null, null).
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class BrandingJsonAdapter(moshi: Moshi) : JsonAdapter<Branding>() {

	private val options: Options = Options.of("title",
			"picto")

	private val nullableStringAdapter: JsonAdapter<String?> =
			moshi.adapter(String::class.java, emptySet(), "title")

	/**
	 * The name passed here is the Kotlin property, while the JSON key stays picto in options and
	 * in toJson.
	 */
	private val nullableIconAdapter: JsonAdapter<Icon?> =
			moshi.adapter(Icon::class.java, emptySet(), "icon")

	override fun fromJson(reader: JsonReader): Branding {
		var title: String? = null
		var icon: Icon? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// Index 0 is title and 1 is picto; any other key gives -1 and is skipped.
			when (reader.selectName(options)) {
				0 -> title = nullableStringAdapter.fromJson(reader)
				1 -> icon = nullableIconAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return Branding(
				title = title,
				icon = icon)
	}

	override fun toJson(out: JsonWriter, value: Branding?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
					"values.")
		}

		out.beginObject()
		out.name("title")
		nullableStringAdapter.toJson(out, value.title)
		out.name("picto")
		nullableIconAdapter.toJson(out, value.icon)
		out.endObject()
	}

	/**
	 * The capacity of 30 is the label's exact length.
	 */
	override fun toString(): String = buildString(30) {
		append("GeneratedJsonAdapter(Branding)")
	}
}
