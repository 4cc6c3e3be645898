/*
 * Moshi adapter for DeleteAccountApiError. Reading walks the top-level object, hands the "error"
 * member to the nested Error adapter, skips every other key, and fails if "error" is absent or
 * null. Writing emits that one member. Both directions depend on the Error adapter that the same
 * Moshi instance supplies.
 */
package com.obnomex.component.account.domain.user.data.api

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
internal class DeleteAccountApiErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeleteAccountApiError>() {
    /**
     * selectName returns 0 for "error" and -1 for any other name; if "error" appears twice, the
     * last value read wins.
     */
    private val options = JsonReader.Options.of(
        "error",
    )

    private val errorAdapter: JsonAdapter<DeleteAccountApiError.Error> =
        moshi.adapter(DeleteAccountApiError.Error::class.java, emptySet(), "error")

    override fun fromJson(reader: JsonReader): DeleteAccountApiError {
        var error: DeleteAccountApiError.Error? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    error = errorAdapter.fromJson(reader)
                    // An explicit JSON null for "error" fails at once rather than being left
                    // unset.
                    if (error == null) {
                        throw Util.missingProperty("error", "error", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return when {
            // Reached when the object never contained an "error" key.
            error == null -> {
                throw Util.missingProperty("error", "error", reader)
            }

            else -> DeleteAccountApiError(error = error)
        }
    }

    override fun toJson(writer: JsonWriter, value: DeleteAccountApiError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        errorAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    /**
     * Capacity 43 is the exact length built here: 21 characters for "GeneratedJsonAdapter(", 21
     * for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("DeleteAccountApiError").append(')')
    }
}
