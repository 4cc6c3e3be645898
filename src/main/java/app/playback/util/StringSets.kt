/*
 * Turns a JSON array into a string set; repeated strings collapse to one entry.
 */
package app.playback.util

import org.json.JSONArray

fun toStringSet(array: JSONArray?): Set<String>? {
    if (array == null) {
        return null
    }
    val length = array.length()
    if (length == 0) {
        return emptySet()
    }
    val set = HashSet<String>(length)
    for (i in 0 until length) {
        // Entries that optString gives as null are skipped.
        val value: String? = array.optString(i, null)
        if (value != null) {
            set.add(value)
        }
    }
    return set
}
