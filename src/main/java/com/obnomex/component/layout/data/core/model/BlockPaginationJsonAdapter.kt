/*
 * Converts BlockPagination to and from JSON, tracking which constructor parameters were present so
 * that Kotlin's default value applies when nextPage is absent. fromJson records presence in a bit
 * mask. If every field was seen, it takes the plain constructor; otherwise it uses the synthetic
 * default-aware constructor, which is found by reflection and cached for later calls.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BlockPaginationJsonAdapter(moshi: Moshi) : JsonAdapter<BlockPagination>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nextPage")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "nextPage")

    @Volatile
    private var constructorCache: Constructor<BlockPagination>? = null

    override fun fromJson(reader: JsonReader): BlockPagination {
        var nextPage: Int? = null
        // Every bit starts set, meaning absent; reading nextPage clears bit 0 even when its value
        // is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nextPage = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with bit 0 cleared. {"nextPage":null} clears that bit and uses the
        // plain constructor with null. {} keeps -1 and takes the reflective path, where the set
        // bit tells the constructor to apply the default.
        if (mask0 == 0xfffffffe.toInt()) {
            return BlockPagination(
                nextPage = nextPage
            )
        } else {
            // Some fields were absent: the synthetic constructor applies their default values.
            val localConstructor: Constructor<BlockPagination> = this.constructorCache
                ?: BlockPagination::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorCache = it
                }
            return localConstructor.newInstance(
                nextPage,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BlockPagination?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nextPage")
        nullableIntAdapter.toJson(writer, value.nextPage)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(")
            append("BlockPagination")
            append(')')
        }
    }
}
