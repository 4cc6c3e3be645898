/*
 * Reads and writes ContentGroups as a JSON object with keys cg1 through cg5, all through one
 * shared String adapter. While reading, a bitmask records which keys appeared. If all five did,
 * the primary constructor is called. Otherwise the synthetic defaults constructor is found by
 * reflection, cached and invoked with the mask, so absent properties take their declared defaults.
 */
package fr.m6.m6replay.analytics

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContentGroupsJsonAdapter(moshi: Moshi) : JsonAdapter<ContentGroups>() {
    /**
     * The order of these names fixes the selectName results 0 to 4 that fromJson matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cg1", "cg2", "cg3", "cg4", "cg5")

    /**
     * One adapter serves all five properties, since they share the same type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "cg1")

    /**
     * Volatile, so a constructor cached by one thread is visible to others; a race only repeats
     * the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ContentGroups>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContentGroups)"
    }

    override fun fromJson(reader: JsonReader): ContentGroups {
        var contentGroup1: String? = null
        var contentGroup2: String? = null
        var contentGroup3: String? = null
        var contentGroup4: String? = null
        var contentGroup5: String? = null
        // Starts with every bit set, and reading key i clears bit i; for example, reading only cg1
        // and cg3 clears 0x1 and 0x4, which leaves 0xFFFFFFFA.
        var mask0 = -1
        reader.beginObject()
        // A repeated key overwrites the earlier value and just clears the same bit again.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // cg1
                    contentGroup1 = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x000001.inv()
                }
                1 -> {
                    // cg2
                    contentGroup2 = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x000002.inv()
                }
                2 -> {
                    // cg3
                    contentGroup3 = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x000004.inv()
                }
                3 -> {
                    // cg4
                    contentGroup4 = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x000008.inv()
                }
                4 -> {
                    // cg5
                    contentGroup5 = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x000010.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name is skipped first, then its value, so the loop resumes at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE0 is the mask with its five low bits cleared, meaning every key was present,
        // even if its JSON value was null, so no defaults apply.
        return if (mask0 == 0xffffffe0.toInt()) {
            ContentGroups(
                    cg1 = contentGroup1,
                    cg2 = contentGroup2,
                    cg3 = contentGroup3,
                    cg4 = contentGroup4,
                    cg5 = contentGroup5
            )
        } else {
            // The Kotlin defaults constructor takes the five values, then the int mask whose set
            // bits mark parameters to default, then a DefaultConstructorMarker.
            val localConstructor: Constructor<ContentGroups> = this.constructorRef ?:
                    ContentGroups::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // With mask 0xFFFFFFFA, cg2, cg4 and cg5 take their defaults, and the values passed
            // for them are ignored.
            localConstructor.newInstance(
                    contentGroup1,
                    contentGroup2,
                    contentGroup3,
                    contentGroup4,
                    contentGroup5,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ContentGroups?) {
        if (value == null) {
            // A null ContentGroups is rejected instead of being written; otherwise all five names
            // are written in cg1 to cg5 order.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cg1")
        this.stringAdapter.toJson(writer, value.cg1)
        writer.name("cg2")
        this.stringAdapter.toJson(writer, value.cg2)
        writer.name("cg3")
        this.stringAdapter.toJson(writer, value.cg3)
        writer.name("cg4")
        this.stringAdapter.toJson(writer, value.cg4)
        writer.name("cg5")
        this.stringAdapter.toJson(writer, value.cg5)
        writer.endObject()
    }
}
