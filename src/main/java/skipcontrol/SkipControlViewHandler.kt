package skipcontrol

import app.control.ChapterControlContent

/**
 * Offers the player's skip button while playback is inside the item's intro or ending span. The
 * replay control binds the view, both spans and their skip actions, keeps isShowing in step with
 * the position, and calls showSkipIntro or showSkipRecap when the button has to appear; the
 * subclass sets the button's label and action for that span.
 */
abstract class SkipControlViewHandler {
    var view: SkipControlView? = null

    var intro: ChapterControlContent? = null

    var ending: ChapterControlContent? = null

    var skipIntroClickListener: (() -> Unit)? = null

    /**
     * The action for the ending span.
     */
    var skipRecapClickListener: (() -> Unit)? = null

    /**
     * True while the position lies inside one of the spans, so the button is offered.
     */
    var isShowing = false

    abstract fun showSkipIntro()

    abstract fun showSkipRecap()

    /**
     * Unbinds the view and forgets the item's spans and actions, so nothing is offered until the
     * control binds the next item.
     */
    open fun reset() {
        view = null
        intro = null
        ending = null
        skipIntroClickListener = null
        skipRecapClickListener = null
        isShowing = false
    }

    fun release() {
        reset()
    }
}
