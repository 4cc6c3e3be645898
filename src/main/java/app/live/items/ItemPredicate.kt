package app.live.items

import player.content.AssetContent

/**
 * A predicate that checks if an [AssetContent] matches certain criteria.
 */
fun interface ItemPredicate {
    /**
     * Determines if the provided [AssetContent] matches the predicate.
     *
     * @param item The [AssetContent] to test.
     * @return `true` if the [AssetContent] matches the predicate criteria; `false` otherwise.
     */
    fun matches(item: AssetContent): Boolean
}
