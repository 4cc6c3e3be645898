/*
 * Predicate keeping assets whose protection is at least the given level, by its ordering.
 */
package replay.filters

import fr.m6.m6replay.model.replay.Asset

class ProtectionFilter(private val protection: Asset.Protection) : (Asset) -> Boolean {
    override fun invoke(asset: Asset): Boolean {
        return asset.protection >= protection
    }
}
