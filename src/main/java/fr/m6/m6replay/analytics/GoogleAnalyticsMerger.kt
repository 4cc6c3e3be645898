/*
 * Exposes one flat set of Google Analytics fields by reading from up to five optional sources on
 * every access. Layout supplies the page name and most dimensions, item overrides layout for
 * dimensions 12 to 19, and block supplies dimensions 24, 29 and 31. Event fields come from the
 * action, then the bookmark, then the block or item. Because the class implements all five
 * interfaces, one instance can be passed wherever any of them is expected.
 */
package fr.m6.m6replay.analytics

/**
 * Combination of [GoogleAnalyticsLayout], [GoogleAnalyticsBlock], [GoogleAnalyticsItem] and [GoogleAnalyticsAction].
 */
class GoogleAnalyticsMerger(val layout: GoogleAnalyticsLayout? = null,
                            val block: GoogleAnalyticsBlock? = null,
                            val item: GoogleAnalyticsItem? = null,
                            private val action: GoogleAnalyticsAction? = null,
                            private val bookmark: GoogleAnalyticsBookmark? = null) : GoogleAnalyticsLayout, GoogleAnalyticsBlock, GoogleAnalyticsItem, GoogleAnalyticsAction, GoogleAnalyticsBookmark {
    override val pageName: String?
        get() = layout?.pageName

    override val dimension1: String?
        get() = layout?.dimension1

    override val dimension2: String?
        get() = layout?.dimension2

    override val dimension3: String?
        get() = layout?.dimension3

    override val dimension4: String?
        get() = layout?.dimension4

    override val dimension5: String?
        get() = layout?.dimension5

    override val dimension6: String?
        get() = layout?.dimension6

    override val dimension7: String?
        get() = layout?.dimension7

    override val dimension10: String?
        get() = layout?.dimension10

    override val dimension11: String?
        get() = layout?.dimension11

    /**
     * Precedence depends on whether the item is present, not on its values. A non-null item wins
     * even when its dimension12 is null, so an item holding null and a layout holding "x" yield
     * null, not "x". The same holds through dimension19.
     */
    override val dimension12: String?
        get() = if (item != null) item.dimension12 else layout?.dimension12

    override val dimension13: String?
        get() = if (item != null) item.dimension13 else layout?.dimension13

    override val dimension14: String?
        get() = if (item != null) item.dimension14 else layout?.dimension14

    override val dimension15: String?
        get() = if (item != null) item.dimension15 else layout?.dimension15

    override val dimension16: String?
        get() = if (item != null) item.dimension16 else layout?.dimension16

    override val dimension17: String?
        get() = if (item != null) item.dimension17 else layout?.dimension17

    override val dimension19: String?
        get() = if (item != null) item.dimension19 else layout?.dimension19

    /**
     * Only the item carries dimension20, so the layout is never read here.
     */
    override val dimension20: String?
        get() = item?.dimension20

    override val dimension24: String?
        get() = block?.dimension24

    override val dimension29: String?
        get() = block?.dimension29

    override val dimension31: String?
        get() = block?.dimension31

    override val dimension32: String?
        get() = layout?.dimension32

    override val dimension33: String?
        get() = layout?.dimension33

    override val dimension34: String?
        get() = layout?.dimension34

    override val dimension35: String?
        get() = layout?.dimension35

    override val dimension36: String?
        get() = layout?.dimension36

    /**
     * The action is preferred over the bookmark. Once either exists, its eventCategory is returned
     * even if null; only when both are absent does the block supply it.
     */
    override val eventCategory: String?
        get() = (action ?: bookmark).let { if (it != null) it.eventCategory else block?.eventCategory }

    /**
     * With no action or bookmark, event action and event label (next getter too) fall back to the
     * item, not the block.
     */
    override val eventAction: String?
        get() = (action ?: bookmark).let { if (it != null) it.eventAction else item?.eventAction }

    override val eventLabel: String?
        get() = (action ?: bookmark).let { if (it != null) it.eventLabel else item?.eventLabel }
}
