/*
 * Converts a NavigationItem to and from a JSON object with two required keys, "entry" and
 * "subEntries". Reading walks the object key by key, hands each known value to a delegate adapter
 * taken from Moshi at construction, and builds the item only after the object closes. Writing
 * emits the same two keys, in a fixed order, through those same delegates.
 */
package fr.m6.m6replay.feature.layout.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obnomex.component.layout.model.navigation.NavigationEntry

class NavigationItemJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationItem>() {
    /**
     * selectName returns positions in this list, so 0 means "entry" and 1 means "subEntries";
     * reordering it requires changing the branches in fromJson to match.
     */
    @JvmField val options: JsonReader.Options = JsonReader.Options.of("entry", "subEntries")
    @JvmField val navigationEntryAdapter: JsonAdapter<NavigationEntry> =
        moshi.adapter(NavigationEntry::class.java, emptySet(), "entry")
    @JvmField val listOfNavigationEntryAdapter: JsonAdapter<List<NavigationEntry>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            NavigationEntry::class.java), emptySet(), "subEntries")

    override fun toString(): String = "GeneratedJsonAdapter(NavigationItem)"

    /**
     * An explicit JSON null for either key fails at once with unexpectedNull, while an absent key
     * fails only after endObject with missingProperty, and "entry" is checked first. An empty
     * array for "subEntries" is accepted. A key repeated in the object keeps its last value.
     */
    override fun fromJson(reader: JsonReader): NavigationItem {
        var entry: NavigationEntry? = null
        var subEntries: List<NavigationEntry>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key needs both its name and its whole value skipped, so that the
                    // reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    entry = navigationEntryAdapter.fromJson(reader)
                    if (entry == null) {
                        throw Util.unexpectedNull("entry", "entry", reader)
                    }
                }
                1 -> {
                    subEntries = listOfNavigationEntryAdapter.fromJson(reader)
                    if (subEntries == null) {
                        throw Util.unexpectedNull("subEntries", "subEntries", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (entry == null) {
            throw Util.missingProperty("entry", "entry", reader)
        } else {
            if (subEntries == null) {
                throw Util.missingProperty("subEntries", "subEntries", reader)
            } else {
                return NavigationItem(entry, subEntries)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: NavigationItem?) {
        // Null is rejected here; callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entry")
        navigationEntryAdapter.toJson(writer, value.entry)
        writer.name("subEntries")
        listOfNavigationEntryAdapter.toJson(writer, value.subEntries)
        writer.endObject()
    }
}
