/*
 * Combines analytics dimensions from a required layout and an optional block, item, action and
 * bookmark into one object that implements all five interfaces. Layout members not overridden here
 * are forwarded to the layout by delegation, and each overridden member picks its source by which
 * parts are present. toMapNotNull then copies a fixed set of dimensions into a map keyed by
 * Dimension, leaving out the null ones.
 */
package fr.m6.m6replay.analytics

class GoogleAnalyticsDimensionsMerger(val layout: GoogleAnalyticsLayout,
                                      val block: GoogleAnalyticsBlock? = null,
                                      val item: GoogleAnalyticsItem? = null,
                                      val action: GoogleAnalyticsAction? = null,
                                      val bookmark: GoogleAnalyticsBookmark? = null) :
        GoogleAnalyticsLayout by layout,
        GoogleAnalyticsBlock,
        GoogleAnalyticsItem,
        GoogleAnalyticsAction,
        GoogleAnalyticsBookmark {

    /**
     * A present item replaces the layout for dimensions 12–17 and 19, even where the item's own
     * value is null.
     */
    override val dimension12 get() = if (item != null) item.dimension12 else layout.dimension12
    override val dimension13 get() = if (item != null) item.dimension13 else layout.dimension13
    override val dimension14 get() = if (item != null) item.dimension14 else layout.dimension14
    override val dimension15 get() = if (item != null) item.dimension15 else layout.dimension15
    override val dimension16 get() = if (item != null) item.dimension16 else layout.dimension16
    override val dimension17 get() = if (item != null) item.dimension17 else layout.dimension17
    override val dimension19 get() = if (item != null) item.dimension19 else layout.dimension19

    /**
     * Unlike 12–19, these have no layout fallback, so a missing item or block gives null.
     */
    override val dimension20 get() = item?.dimension20
    override val dimension24 get() = block?.dimension24
    override val dimension29 get() = block?.dimension29
    override val dimension31 get() = block?.dimension31

    // The action (or else the bookmark) wins even when its value is null
    override val eventAction get() = (action ?: bookmark).let { if (it != null) it.eventAction else item?.eventAction }
    override val eventLabel get() = (action ?: bookmark).let { if (it != null) it.eventLabel else item?.eventLabel }
    /**
     * The category falls back to the block, whereas action and label fall back to the item.
     */
    override val eventCategory get() = (action ?: bookmark).let { if (it != null) it.eventCategory else block?.eventCategory }

    /**
     * Dimensions 17 and 19 are not exported. With no item, PublicationType takes
     * layout.dimension12. With an item whose dimension12 is null, the entry is dropped rather than
     * falling back to the layout.
     */
    fun toMapNotNull(): Map<Dimension, String> {
        val map = mutableMapOf<Dimension, String?>(
                Dimension.AccountID to layout.dimension1,
                Dimension.DeviceID to layout.dimension2,
                Dimension.Platform to layout.dimension4,
                Dimension.Authenticated to layout.dimension5,
                Dimension.EntityType to layout.dimension10,
                Dimension.Service to layout.dimension11,
                Dimension.PublicationType to dimension12,
                Dimension.ClipType to dimension13,
                Dimension.ProgramCategory to dimension14,
                Dimension.ProgramName to dimension15,
                Dimension.ClipTitle to dimension16,
                Dimension.Position to item?.dimension20,
                Dimension.TemplateName to block?.dimension24,
                Dimension.From to block?.dimension29,
                Dimension.BlocTitle to block?.dimension31,
                Dimension.ProfileID to layout.dimension32,
                Dimension.Section to layout.dimension35,
                Dimension.Segment to layout.dimension36
        )
        // Null entries are removed first, so the !! cannot throw, and absent dimensions have no
        // key at all.
        return map.filterValues { it != null }.mapValues { it.value!! }.toMap()
    }
}
