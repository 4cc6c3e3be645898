/*
 * Card showing a background image taken from a styled attribute and reflecting a CheckableState.
 * Each status change is passed to the check icon. The overlay fades in for any state but UNCHECKED
 * and fades out for UNCHECKED.
 */
package fr.m6.tornado.molecule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager

import com.google.android.material.card.MaterialCardView

import hu.welnovik.android.rtlmost.R.styleable

import hu.welnovik.android.rtlmost.R

class CheckableCardView(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs, R.attr.checkableCardViewStyle) {

    private val icon: CheckableImageView
    private val overlay: View
    val backgroundImage: ImageView
    private val fade: Transition = Fade()
        .setDuration(500L)
        .setStartDelay(250L)

    var status: CheckableState = CheckableState.UNCHECKED
        set(value) {
            if (value == field) return

            field = value

            icon.status = value

            // Must run before the visibility change so the transition captures it; the fade lasts
            // 500 ms after a 250 ms delay.
            TransitionManager.beginDelayedTransition(this, fade.addTarget(overlay))

            overlay.visibility = if (value == CheckableState.UNCHECKED) View.GONE else View.VISIBLE
        }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.checkable_cardview, this, true)

        icon = findViewById(R.id.checkablecard_icon)
        overlay = findViewById(R.id.checkablecard_overlay)
        backgroundImage = findViewById(R.id.checkablecard_background)

        val typedArray = context.obtainStyledAttributes(attrs, styleable.CheckableCardView, R.attr.checkableCardViewStyle, 0)

        // The attribute at index 0 is read as the background drawable resource, defaulting to 0.
        val src = typedArray.getResourceId(0, 0)
        backgroundImage.setImageResource(src)

        typedArray.recycle()
    }
}
