/*
 * Keeps lazily built instances by key; get builds and returns the default key's instance using the
 * given thread-safety mode.
 */
package fr.m6.m6replay.ads

import java.util.HashMap

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

internal class GenericLocator<T : Any>(private val mode: LazyThreadSafetyMode) {

    private val map = HashMap<Any?, Lazy<T>>()
    private var defaultKey: Any? = null

    fun add(key: Any?, initializer: () -> T, default: Boolean) {
        map[key] = lazy(mode = mode, initializer = initializer)

        // The first key added is default unless a later add passes default; a null key leaves get
        // returning null.
        if (default || defaultKey == null) {
            defaultKey = key
        }
    }

    fun get(): T? =
            defaultKey?.let {
                map[defaultKey]?.value
            }
}
