/*
 * Medium-size counterpart of the refresh end screen: it inflates the medium refresh layout and
 * plays the same staged entry. The media image first rises 50dp while fading from transparent to
 * opaque, and the description container follows only after that. animationAppearance guards
 * against overlapping calls until the image stage ends. A non-positive duration skips the motion,
 * and the listener is told start and end at once.
 */
package fr.m6.m6replay.feature.refresh.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewPropertyAnimator
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.animation.SimpleAnimatorListener
import fr.m6.m6replay.media.control.widget.EndScreenView
import fr.m6.m6replay.media.control.widget.MediumEndScreenView

class RefreshMediumEndScreenView : MediumEndScreenView, EndScreenView {

    /**
     * Holds the image-stage animator; while non-null, animateAppearance does nothing.
     */
    private var animationAppearance: ViewPropertyAnimator? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun getLayoutId(): Int = R.layout.refresh_player_clip_medium_end_view

    override fun animateAppearance(duration: Long, listener: EndScreenView.AnimationListener?) {
        if (animationAppearance == null) {
            if (duration > 0) {
                // 50dp in pixels for the current density, e.g. 150px at density 3.0.
                mediaImage.translationY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, resources.displayMetrics)
                mediaDescriptionContainer.translationY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, resources.displayMetrics)
                mediaImage.alpha = 0f
                mediaDescriptionContainer.alpha = 0f

                animationAppearance = applyAppearanceAnimation(mediaImage, duration, object : SimpleAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)

                        // Chained from the image's end callback so the two views animate one after
                        // the other.
                        applyAppearanceAnimation(mediaDescriptionContainer, duration)
                        animationAppearance = null
                    }
                })
            } else if (listener != null) {
                // Without animation the listener still receives the start and end pair, in that
                // order.
                listener.onAnimationStart()
                listener.onAnimationEnd()
            }
        }
    }

    /**
     * The null default clears any listener remaining on this view's animator, because animate()
     * returns the same animator for a view.
     */
    private fun applyAppearanceAnimation(view: View, duration: Long, listener: SimpleAnimatorListener? = null) : ViewPropertyAnimator {
        return view.animate().translationY(0f).alpha(1f).setDuration(duration).setListener(listener)
    }
}
