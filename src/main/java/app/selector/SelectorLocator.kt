/*
 * Maps selector names to integer types, and types back to factories that are built per context.
 * Registered names take the indexes 0 to size-1, an empty or null name takes size, and an unknown
 * name takes size+1.
 */
package app.selector

import android.content.Context
import app.blocks.BlockItem
import app.collections.LruMap

class SelectorLocator private constructor(
    private val factories: LruMap<String, (Context) -> SelectorFactory<BlockItem>>
) : SelectorRegistry {
    class Builder private constructor(
        private val factories: LruMap<String, (Context) -> SelectorFactory<BlockItem>>
    ) {
        constructor() : this(LruMap())
        constructor(locator: SelectorLocator) : this(LruMap(locator.factories))

        fun register(name: String, factory: (Context) -> SelectorFactory<BlockItem>): Builder {
            factories.put(name, factory)
            return this
        }

        /**
         * Copies the map, so later registrations on this builder do not change the built registry.
         */
        fun build(): SelectorRegistry = SelectorLocator(LruMap(factories))
    }

    /**
     * With 3 factories, empty is 3 and fallback is 4.
     */
    private val fallbackType: Int = factories.size + 1
    private val emptyType: Int = factories.size

    override fun selectorFor(context: Context, type: Int): SelectorFactory<BlockItem>? {
        return when (type) {
            emptyType -> null
            fallbackType -> EmptySelectorFactory
            else -> factories.valueAt(type).invoke(context)
        }
    }

    override fun typeFor(name: String?): Int {
        return if (name.isNullOrEmpty()) emptyType else factories.indexOf(name).let {
            if (it < 0) fallbackType else it
        }
    }
}
