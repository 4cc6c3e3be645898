/*
 * Immutable bundle of a live item's layout, entity, texts, start and end timestamps and flags.
 */
package app.control

import com.obnomex.component.layout.model.Bag
import com.obnomex.component.layout.model.Entity
import com.obnomex.component.layout.model.Layout

/**
 * layout, entity and chromecast cannot be null; analytics alone has a default, so every other
 * argument must be passed, even as null.
 */
data class LiveControlContent(
        val layout: Layout,
        val title: String?,
        val subtitle: String?,
        val description: String?,
        val startTitle: String?,
        val endTitle: String?,
        val startTimestamp: Long?,
        val endTimestamp: Long?,
        val startOver: Boolean?,
        val chromecast: Boolean,
        val analytics: Bag? = null,
        val entity: Entity
        )
