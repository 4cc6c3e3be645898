/*
 * Reads and writes a SocialLoginButton as a JSON object with title, provider and action keys,
 * handing each value to an adapter taken from Moshi. All three keys are required. fromJson throws
 * when a key is explicitly null and again after the loop when a key never appeared. Keys outside
 * the list are skipped.
 */
package com.obnomex.feature.form.domain.model.item.field.socialogin

import com.obnomex.feature.form.domain.model.FormAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SocialLoginButtonJsonAdapter(moshi: Moshi) : JsonAdapter<SocialLoginButton>() {
    val options: JsonReader.Options = JsonReader.Options.of("title", "provider", "action")
    val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    val providerAdapter: JsonAdapter<SocialProvider> = moshi.adapter(
        SocialProvider::class.java, emptySet(), "provider"
    )
    val actionAdapter: JsonAdapter<FormAction> = moshi.adapter(
        FormAction::class.java, emptySet(), "action"
    )

    override fun fromJson(reader: JsonReader): SocialLoginButton {
        var title: String? = null
        var provider: SocialProvider? = null
        var action: FormAction? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key; a repeated
            // key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader
                    )
                }

                1 -> {
                    provider = providerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "provider", "provider", reader
                    )
                }

                2 -> {
                    action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "action", "action", reader
                    )
                }
            }
        }
        reader.endObject()
        // A null left over from the loop means the key never appeared, and missingProperty turns
        // that into an exception instead of a partial object.
        return SocialLoginButton(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
            action = action ?: throw Util.missingProperty(
                "action", "action", reader
            )
        )
    }

    /**
     * Null values are refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SocialLoginButton?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes the three keys in the same order as options.
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("provider")
        providerAdapter.toJson(writer, value.provider)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SocialLoginButton").append(')')
    }
}
