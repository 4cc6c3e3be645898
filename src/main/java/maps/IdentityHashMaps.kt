package maps

import java.util.IdentityHashMap

/**
 * The pairs as a map keyed by identity: keys that compare equal but are different objects stay
 * separate entries. A later pair with the same key replaces the earlier one.
 */
fun <K, V> Iterable<Pair<K, V>>.toIdentityHashMap(): IdentityHashMap<K, V> {
    val map = IdentityHashMap<K, V>()
    forEach { (key, value) -> map[key] = value }
    return map
}
