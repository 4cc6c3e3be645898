package endscreen

import android.view.View
import android.widget.ImageView
import com.obnomex.component.layout.domain.core.model.Image
import fr.m6.m6replay.media.control.widget.ClicksListener
import fr.m6.m6replay.media.control.widget.EndScreen.CountdownListener

/**
 * The end screen shown when a video ends: the next content's texts and poster, its enter, poster and
 * fade-out animations, and the countdown before the next content.
 */
interface EndControl {
    var clicksListener: ClicksListener?
    var countdownListener: CountdownListener?

    fun reset()
    fun cancelEnterAnimation()
    fun playEnterAnimation(animationDuration: Long)
    fun cancelPosterAnimation()
    fun playPosterAnimation(onAnimationEnd: PosterTransitionCallback)
    fun playFadeOut(onAnimationEnd: FadeOutCallback)
    fun cancelFadeOut()
    fun hide()
    fun show()
    fun focusControls()

    fun resetCountdown()
    fun startCountdown(duration: Long, elapsedTime: Long)
    fun stopCountdown()

    fun getMainImage(): ImageView
    fun setMainImage(image: Image?)
    fun getUpButton(): View
    fun setCaptionText(text: String)
    fun setTitleText(text: String)
    fun setExtraTitleText(text: String)
    fun setDetailsText(text: String)
}
