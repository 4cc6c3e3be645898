package fr.m6.tornado.mobile

import fr.m6.tornado.template.TornadoTemplate

/**
 * Resets every part of the template: no actions, no listeners, no images, no texts, no colours and
 * no progress, so a recycled view shows nothing of its previous item.
 */
fun clear(template: TornadoTemplate) {
    with(template) {
        setPrimaryAction(null)
        setPrimaryActionClickListener(null)
        setSecondaryActions(null)
        setSecondaryActionClickListener(null)
        setBookmarkAction(null, null, null)
        setBookmarkActionClickListener(null)
        setOverlayActionClickListener(null)
        mainImage?.setImageDrawable(null)
        logo?.setImageDrawable(null)
        setColor(null)
        setTitleText(null)
        setExtraTitleText(null)
        setDetailsText(null)
        setExtraDetailsText(null)
        setDescriptionText(null)
        setHighlightText(null)
        setIncentiveText(null)
        setProgress(0, 0)
        setProgressColor(null)
        setIcon1Drawable(null, null)
        setIcon2Drawable(null, null)
    }
}
