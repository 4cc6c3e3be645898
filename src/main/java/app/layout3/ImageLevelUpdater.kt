/*
 * Sets the main action button's image level to the count capped at 1, so 5 gives 1 and 0 gives 0.
 * It does nothing without a level-list icon or view holder.
 */
package app.layout3

import fr.m6.m6replay.feature.layout.presentation.EntityLayoutDelegate

class ImageLevelUpdater(private val delegate: EntityLayoutDelegate) : (Int) -> Unit {

    override fun invoke(count: Int) {
        if (!delegate.isLevelListIcon) return
        val viewHolder = delegate.viewHolder ?: return
        viewHolder.mainActionButton.setImageLevel(count.coerceAtMost(1))
    }
}
