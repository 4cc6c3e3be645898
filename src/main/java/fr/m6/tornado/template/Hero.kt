/*
 * Binds content onto a hero layout. The constructor looks up the child views once by id. The
 * setters for title, extra details, the two icons, incentive text, primary action and progress
 * write straight into those views. Every other TornadoTemplate setter has an empty body, so
 * calling it changes nothing here. The primary action and the progress share one round button, and
 * mainImage always returns null for this layout.
 */
package fr.m6.tornado.template

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.IntRange

import fr.m6.tornado.atoms.IncentiveText
import fr.m6.tornado.atoms.RoundButton
import hu.welnovik.android.rtlmost.R

internal class Hero(override val view: View) : TornadoTemplate {
    override val logo: ImageView? = view.findViewById(R.id.imageview_hero_logo)
    val icon1: ImageView = view.findViewById(R.id.imageview_hero_icon1)
    val incentive: IncentiveText = view.findViewById(R.id.incentive_hero)
    val extraDetails: TextView = view.findViewById(R.id.textview_hero_extradetails)
    val roundButton: RoundButton = view.findViewById(R.id.roundbutton_hero)
    val title: TextView = view.findViewById(R.id.textview_hero_title)
    val icon2: ImageView = view.findViewById(R.id.imageview_hero_icon2)

    /**
     * Passes the whole template to the shared clear function instead of resetting each view here.
     */
    override fun clear() {
        clear(this)
    }

    override val mainImage: ImageView?
        get() = null

    override fun setBackgroundColorHint(@ColorInt color: Int?) {
    }

    override fun setBookmarkAction(iconUrl: String?, active: Boolean?, contentDescription: String?) {
    }

    override fun setBookmarkActionClickListener(callback: (() -> Unit)?) {
    }

    override fun setColor(@ColorInt color: Int?) {
    }

    override fun setDescriptionText(description: String?) {
    }

    override fun setDetailsText(details: String?) {
    }

    override fun setExtraDetailsText(extraDetails: String?) {
        this.extraDetails.text = extraDetails
    }

    override fun setExtraTitleText(extraTitle: String?) {
    }

    override fun setHighlightText(highlight: String?) {
    }

    override fun setLogoDrawable(drawable: Drawable?, contentDescription: String?) {
    }

    override fun setMainImageDrawable(drawable: Drawable?, contentDescription: String?) {
    }

    override fun setOverlayActionClickListener(callback: (() -> Unit)?) {
    }

    override fun setProgress(@IntRange(from = 0, to = Long.MAX_VALUE) progress: Int, @IntRange(from = 0, to = Long.MAX_VALUE) max: Int) {
        // Progress is drawn on the same round button that setPrimaryAction configures, so both
        // settings affect one view.
        setProgress(roundButton, progress, max)
    }

    override fun setProgressColor(@ColorInt color: Int?) {
    }

    override fun setSecondaryActionClickListener(callback: ((position: Int?) -> Unit)?) {
    }

    override fun setSecondaryActions(actions: List<Action>?) {
    }

    override fun setTitleText(title: String?) {
        this.title.text = title
    }

    override fun setIcon1Drawable(drawable: Drawable?, contentDescription: String?) {
        // With no drawable, icon1 is GONE, so it is removed from the layout and the neighbouring
        // views close the gap.
        icon1.visibility = if (drawable == null) View.GONE else View.VISIBLE
        icon1.setImageDrawable(drawable)
        icon1.contentDescription = contentDescription
    }

    override fun setIcon2Drawable(drawable: Drawable?, contentDescription: String?) {
        // Unlike icon1, a missing icon2 becomes INVISIBLE, so it keeps its space and the views
        // around it do not shift.
        icon2.visibility = if (drawable == null) View.INVISIBLE else View.VISIBLE
        icon2.setImageDrawable(drawable)
        icon2.contentDescription = contentDescription
    }

    override fun setIncentiveText(incentiveText: String?) {
        // Both null and "" hide the incentive. The text is still assigned, so an empty value also
        // replaces the previous one.
        incentive.visibility = if (incentiveText.isNullOrEmpty()) View.GONE else View.VISIBLE
        incentive.text = incentiveText
    }

    override fun setPrimaryAction(action: Action?) {
        // The button shows only when an action with a drawable is given. A null action or a null
        // drawable hides it, and the content description is still written, as null or the action's
        // value.
        roundButton.visibility = if (action?.drawable == null) View.GONE else View.VISIBLE
        roundButton.setImageDrawable(action?.drawable)
        roundButton.setContentDescription(action?.contentDescription)
    }

    override fun setPrimaryActionClickListener(callback: (() -> Unit)?) {
        roundButton.setOnClickListener(callback.toViewOnClickListener())
    }
}
