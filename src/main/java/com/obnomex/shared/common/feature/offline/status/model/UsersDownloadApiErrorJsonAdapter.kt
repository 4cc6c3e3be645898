/*
 * Moshi JSON adapter for UsersDownloadApiError. fromJson matches field names by their index in
 * options and records in a bitmask whether message was seen. It then calls the primary
 * constructor, or, when message was missing, a reflective defaults constructor so that message's
 * default applies. toJson always writes status first, then message.
 */
package com.obnomex.shared.common.feature.offline.status.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import java.lang.reflect.Constructor

class UsersDownloadApiErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UsersDownloadApiError>() {

    /**
     * selectName returns 0 for status, 1 for message and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "message")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "status")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<UsersDownloadApiError>? = null

    override fun fromJson(reader: JsonReader): UsersDownloadApiError {
        var status: Long? = null
        var message: String? = null
        // Bit 1 set means message must take its default; it starts set.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here instead of leaving the field unset.
                    status = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                    // Clearing bit 1 turns -1 into -3, which marks message as supplied.
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Status has no default, so a missing status throws on both paths.
        return if (mask == -3) {
            @Suppress("UNCHECKED_CAST")
            UsersDownloadApiError(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                message = message as String,
            )
        } else {
            // The synthetic constructor takes the mask and a null marker; with bit 1 still set, it
            // ignores the null message and uses the default.
            val localConstructor = constructorRef ?: UsersDownloadApiError::class.java
                .getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            localConstructor.newInstance(
                status ?: throw Util.missingProperty("status", "status", reader),
                message,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UsersDownloadApiError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        longAdapter.toJson(writer, value.status)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UsersDownloadApiError)"
}
