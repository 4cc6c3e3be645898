/*
 * Switches the player UI to an end control that presents the next content. transitionToEndControl
 * fills the control's texts and image. For a player-anchored control it also sets a Ken Burns
 * background of the current content's image behind a tinted filter, hides the control, then moves
 * the player into the anchor rectangle before the control appears. stopAnimations cancels the
 * control's animations and resets the player bounds, and hidePlayerBackgroundView drops the
 * background. The last shown next content and background view are kept as state.
 */
package fr.m6.m6replay.media.control.widget.tornado.replay.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import app.media.ScreenUtils

import com.squareup.picasso.Picasso

import fr.m6.m6replay.animation.SimpleTransitionGenerator
import fr.m6.m6replay.helper.image.Fit
import fr.m6.m6replay.helper.image.ImageUri
import fr.m6.m6replay.media.control.widget.tornado.replay.model.NextContent
import fr.m6.m6replay.util.image.loadContent
import fr.m6.m6replay.widget.ForegroundKenBurnsView
import fr.m6.tornado.player.control.EndControl
import fr.m6.tornado.player.control.EndControlPlayerAnchor

import hu.welnovik.android.rtlmost.R

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class TornadoEndControlTransitionDelegate(
    private val context: Context,
    private val clipControlActions: PlayerActions
) {
    private var currentNextContent: NextContent? = null
    private var playerBackgroundView: View? = null
    /**
     * Built on first use and shared by every background view; neutral colour at alpha round(255 ×
     * 0.84) = 214, and with no synchronisation it relies on single-thread access.
     */
    private val playerBackgroundFilterDrawable by lazy(LazyThreadSafetyMode.NONE) {
        ColorDrawable(ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.tornado_neutral), (255 * 0.84f).roundToInt()))
    }

    /**
     * Forgets the view and asks the player actions to remove the background.
     */
    fun hidePlayerBackgroundView() {
        playerBackgroundView = null
        clipControlActions.clearPlayerBackground()
    }

    /**
     * Cancels all three end control animations; for an anchored control it also resets the player
     * bounds, passing false.
     */
    fun stopAnimations(endControl: EndControl) {
        endControl.cancelAppearanceAnimation()
        endControl.cancelDisappearanceAnimation()
        endControl.cancelPosterToFullScreenAnimation()

        if (endControl is EndControlPlayerAnchor) {
            clipControlActions.resetPlayerBounds(false)
        }
    }

    fun transitionToEndControl(endControl: EndControl, animate: Boolean, nextContent: NextContent) {
        currentNextContent = nextContent
        endControl.setCaptionText(nextContent.caption)
        endControl.setTitleText(nextContent.title)
        endControl.setExtraTitleText(nextContent.extraTitle)
        endControl.setDetailsText(nextContent.details)
        endControl.getMainImage()?.let {
            it.loadContent(nextContent.imageKey)
        }

        // Only anchored controls move the player and may get a background.
        if (endControl is EndControlPlayerAnchor) {
            val currentImageKey = nextContent.currentImageKey
            // Without a current image key, no new background is set and any earlier one stays.
            if (currentImageKey != null) {
                playerBackgroundView = ForegroundKenBurnsView(context).apply {
                    setTransitionGenerator(SimpleTransitionGenerator())
                    foreground = playerBackgroundFilterDrawable

                    // Cap the larger dimension at 2048
                    val imageMax = ScreenUtils.getSize(context).run { min(max(x, y), 2048) }
                    Picasso.get()
                        .load(ImageUri.key(currentImageKey).apply {
                            width = imageMax
                            fit = Fit.MAX
                            quality(80)
                        }.toString())
                        .into(this)
                }
                clipControlActions.setPlayerBackground(playerBackgroundView!!)
            }
            // Hidden first so that it does not show while the player moves; it appears in the
            // bounds callback.
            endControl.hideAll()
            endControl.requestPlayerAnchorLocation {
                // The bounds move over 750 ms, like the appearance; with animate false, the
                // callback does nothing, so the control stays hidden here.
                clipControlActions.animatePlayerBounds(
                    it.left, it.top, it.right, it.bottom, 750L,
                    animate, {
                        if (animate) {
                            endControl.animateAppearance(750L, null)
                        }
                    }
                )
            }
        } else {
            // Non-anchored controls only animate in; without animation, their visibility is left
            // as it was.
            if (animate) {
                endControl.animateAppearance(750L, null)
            }
        }
    }
}
