/*
 * Defines the binding contract for card views: images, texts, click and action listeners, badges
 * and progress, each set separately by the caller. Implementations give a body to every abstract
 * setter, even if that body is empty, while clear() and setLongClickListener come with default
 * bodies. clear() drives every setter with null or a neutral value so that a reused view shows
 * nothing from its previous binding.
 */
package app.cards

import fr.m6.tornado.view.setDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

interface ItemView {

    val view : View

    /**
     * These image views are nullable. clear() passes each non-null one to setDrawable and skips the
     * null ones.
     */
    val mainImage : ImageView?
    val secondaryImage : ImageView?
    val iconImage : ImageView?

    fun setImage(image : Drawable?, description: String?)
    fun setIcon1Image(image : Drawable?, description: String?)
    fun setIcon2Image(image : Drawable?, description: String?)

    fun setIcons(icons : List<Pair<Drawable?, String?>>?)

    fun setTitleText(text : String?)
    fun setDescriptionText(text: String?)
    fun setExtraTitleText(text: String?)
    fun setSupplementaryText(text: String?)
    fun setLabelText(text: String?)
    fun setDetailsText(text : String?)
    fun setIncentiveText(text: String?)

    fun setClickListener(listener: Function0<Unit>?)
    fun setOnInfoClickListener(listener: Function0<Unit>?)
    fun setOnDetailsClickListener(listener: Function0<Unit>?)
    fun setOnRetryClickListener(listener: Function0<Unit>?)
    fun setPrimaryAction(action: CardAction, actionProgress : Int)
    fun setSecondaryAction(action: CardAction, actionProgress : Int)
    fun setActionButtons(action: List<CardAction>?)
    fun setAction(action: CardAction?)
    fun setActions(action: List<CardAction>?)
    fun setPositionListener(listener : Function1<Int?, Unit>?)
    fun setOnIndexChangedListener(listener : Function1<Int?, Unit>?)

    fun setTaggedText(tag : String?, emphasized : Boolean?, moreLabel : String?)
    fun setBadgeImage(image : Drawable?, description : String?)
    fun setBadgeCount(count : Int?)
    fun setProgress(value : Int, max : Int)

    fun reset()
    fun setSubtitleText(text: String?)

    // Resets every bound value so the view can be reused.
    fun clear() {
        secondaryImage?.let { it.setDrawable(null, null) }
        mainImage?.let { it.setDrawable(null, null) }
        iconImage?.let { it.setDrawable(null, null) }

        setBadgeCount(null)

        setTitleText(null)
        setExtraTitleText(null)
        setDetailsText(null)
        setSupplementaryText(null)
        setDescriptionText(null)
        setLabelText(null)
        setSubtitleText(null)
        setIncentiveText(null)
        setIcon1Image(null, null)
        setIcon2Image(null, null)
        setImage(null, null)
        setBadgeImage(null, null)

        // Zero out of a maximum of 100 is the neutral progress value.
        setProgress(0, 100)
        // reset() runs after the content setters and before the listeners are dropped. The three
        // implementations shown give it an empty body.
        reset()

        setAction(null)
        setClickListener(null)
        setActionButtons(null)
        setPositionListener(null)

        setActions(null)
        setOnIndexChangedListener(null)

        setTaggedText(null, null, null)

        setOnDetailsClickListener(null)
        setOnInfoClickListener(null)
        // This is the only setter with a default body, so an implementation that keeps it gets its
        // root view made non-long-clickable here.
        setLongClickListener(null)
        setOnRetryClickListener(null)
        setIcons(null)
    }

    fun setLongClickListener(listener: Function0<Boolean>?) {
        view.apply {
            // Set explicitly because the Android framework turns long-click on only when given a
            // non-null listener. Passing null leaves the flag unchanged, so without this line a
            // cleared view would stay long-clickable.
            isLongClickable = (listener != null)
            // The wrapper returns the listener's Boolean, which tells the framework whether the
            // long click was consumed.
            setOnLongClickListener(if (listener != null) View.OnLongClickListener { listener() } else null)
        }
    }
}
