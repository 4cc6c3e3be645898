/*
 * A Material card that layers an image, an overlay and a checkable icon. Its status drives the
 * icon's drawable state and the overlay's animated visibility.
 */
package com.obnomex.tornado.mobile.molecule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import hu.welnovik.android.rtlmost.R
import transition.AnimationConfig
import transition.TransitionUtils

public class CheckableCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.checkableCardViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val icon: CheckableImageView
    private val overlay: View
    /**
     * Configures the overlay transition with a 500 ms duration and a 250 ms delay.
     */
    private val animationConfig = AnimationConfig().apply {
        duration = 500L
        delay = 250L
    }

    val backgroundImage: ImageView

    var status: CheckableState = CheckableState.UNCHECKED
        set(value) {
            if (value == field) return
            field = value
            icon.status = value
            // The transition must start before the visibility change below, or the change happens
            // without animation. The overlay is shown for CHECKED and LOADING and hidden only for
            // UNCHECKED.
            animationConfig.targets.add(overlay)
            TransitionUtils.beginDelayedTransition(this, animationConfig)
            overlay.visibility = if (value != CheckableState.UNCHECKED) View.VISIBLE else View.GONE
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.checkable_cardview, this, true)
        icon = findViewById(R.id.checkablecard_icon)
        overlay = findViewById(R.id.checkablecard_overlay)
        backgroundImage = findViewById(R.id.checkablecard_background)

        context.obtainStyledAttributes(attrs, R.styleable.CheckableCardView, defStyleAttr, 0).apply {
            backgroundImage.setImageResource(getResourceId(R.styleable.CheckableCardView_srcCompat, 0))
            recycle()
        }
    }
}
