/*
 * A card that inflates a background image, an overlay and a check icon, and reflects a
 * `CellState`. Setting `status` passes the value to the icon and fades the overlay in for any
 * state other than UNCHECKED, and out for UNCHECKED.
 */
package com.obnomex.tornado.molecule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.widget2.CellState
import com.google.android.material.card.MaterialCardView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import hu.welnovik.android.rtlmost.R

class CheckableCardView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =
                R.attr.checkableCardViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {
    val backgroundImage: ImageView
    private val overlay: View
    private val icon: CheckableImageView
    /**
     * Each fade lasts 500 ms and starts after a 250 ms delay.
     */
    private val transition = Fade().apply {
        duration = 500
        startDelay = 250
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.checkable_cardview, this, true)
        icon = findViewById(R.id.checkablecard_icon)
        overlay = findViewById(R.id.checkablecard_overlay)
        backgroundImage = findViewById(R.id.checkablecard_background)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.CheckableCardView, defStyleAttr, 0)
        // A missing attribute yields resource 0.
        backgroundImage.setImageResource(ta.getResourceId(R.styleable.CheckableCardView_srcCompat, 0))
        ta.recycle()
    }

    var status = CellState.UNCHECKED
    set(value) {
        // Equal values return early, so the overlay is made a target of the transition and the
        // transition runs only on a real change.
        if (value == field) {
            return
        }

        field = value

        icon.status = value

        transition.addTarget(overlay)
        // Must come before the visibility change, so that the change is captured and animated as a
        // fade.
        TransitionManager.beginDelayedTransition(this, transition)
        overlay.visibility = if (value != CellState.UNCHECKED) VISIBLE else GONE
    }
}
