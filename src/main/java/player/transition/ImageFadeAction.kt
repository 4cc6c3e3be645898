/*
 * When the end screen animation starts, the transition's top view fades out over 750 ms. When it
 * ends, the target is marked as animating and the end screen's main image drawable, which may be
 * null, is passed to the image callback.
 */
package player.transition

import android.animation.Animator
import android.graphics.drawable.Drawable
import android.view.View
import fr.m6.m6replay.animation.SimpleAnimatorListener as CancelAwareAnimatorListener
import app.player.listeners.EndScreenView

class ImageFadeAction(
    private val delegate: EndControlTransitionDelegate,
    private val imageCallback: (Drawable?) -> Unit,
    private val endScreenView: EndScreenView
) : EndScreenView.AnimationCallbacks {
    override fun onAnimationStart() {
        val topView = delegate.topView ?: return
        topView.animate().alpha(0f).withLayer().setDuration(750L)
            .setListener(FadeOutListener(delegate, topView)).start()
    }

    override fun onAnimationEnd() {
        delegate.transitionTarget.setAnimating(true)
        imageCallback.invoke(endScreenView.getMainImage()?.drawable)
    }

    class FadeOutListener(
        private val delegate: EndControlTransitionDelegate,
        private val view: View
    ) : CancelAwareAnimatorListener() {
        override fun onAnimationEnd(animation: Animator) {
            // A cancelled fade leaves the transition unfinished. Either way, the view's alpha is
            // restored to 1.
            if (!isCanceled) {
                delegate.finishTransition()
            }
            view.alpha = 1.0f
        }
    }
}
