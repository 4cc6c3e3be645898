/*
 * Holds the caches IconsHelper fills: icon names to attribute ids, and untintable-array ids to the
 * attribute ids they list.
 */
package com.obnomex.component.layout.presentation.binder

import javax.inject.Inject
import drawable.IconsProvider
import hu.welnovik.android.rtlmost.R

class IconsProviderImpl @Inject constructor() : IconsProvider {
    val iconIdCache = HashMap<String, Int>(R.styleable.Icons.size)
    val untintableIconSets = LinkedHashMap<Int, Set<Int>>()
}
