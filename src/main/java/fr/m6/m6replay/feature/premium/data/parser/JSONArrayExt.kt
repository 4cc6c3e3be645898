/*
 * Turns a nullable JSON array into a set of its strings; null stays null and an empty array gives
 * an empty set.
 */
package fr.m6.m6replay.feature.premium.data.parser

import java.util.HashSet

import org.json.JSONArray

fun JSONArray?.toStringSet(): Set<String>? {
    if (this == null) {
        return null
    }
    val length = length()
    if (length == 0) {
        return emptySet()
    }
    val set = HashSet<String>(length)
    for (i in 0 until length) {
        // Entries for which optString yields null are skipped, and duplicate strings collapse into
        // one.
        val item = optString(i, null)
        if (item != null) {
            set += item
        }
    }

    return set
}
