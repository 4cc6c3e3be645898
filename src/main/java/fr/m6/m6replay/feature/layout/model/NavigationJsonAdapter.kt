/*
 * Converts a Navigation to and from a JSON object whose single required key, "entries", holds an
 * array of navigation items. Each array element is passed, through the list adapter obtained from
 * Moshi, to whatever adapter Moshi supplies for NavigationItem, so reading one Navigation also
 * reads every nested item.
 */
package fr.m6.m6replay.feature.layout.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NavigationJsonAdapter(moshi: Moshi) : JsonAdapter<Navigation>() {
    @JvmField val options: JsonReader.Options = JsonReader.Options.of("entries")
    @JvmField val listOfNavigationItemAdapter: JsonAdapter<List<NavigationItem>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            NavigationItem::class.java), emptySet(), "entries")

    override fun toString(): String = "GeneratedJsonAdapter(Navigation)"

    /**
     * Unrecognised keys are skipped. For {} the loop ends with entries still null and
     * missingProperty is thrown. A value that the list adapter reads as null, such as a JSON null,
     * throws unexpectedNull during the loop. {"entries": []} yields a Navigation with an empty
     * list.
     */
    override fun fromJson(reader: JsonReader): Navigation {
        var entries: List<NavigationItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    entries = listOfNavigationItemAdapter.fromJson(reader)
                    if (entries == null) {
                        throw Util.unexpectedNull("entries", "entries", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (entries == null) {
            throw Util.missingProperty("entries", "entries", reader)
        } else {
            return Navigation(entries)
        }
    }

    /**
     * Writes only the "entries" key; a null value throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Navigation?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entries")
        listOfNavigationItemAdapter.toJson(writer, value.entries)
        writer.endObject()
    }
}
