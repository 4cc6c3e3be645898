/*
 * Binds brightness controls to a player window, but only when autoplay is enabled in the player
 * config. It restores a stored brightness from the default shared preferences, applies it to the
 * window and sets the slider on a 0–100 scale. A button click toggles the slider and schedules an
 * auto-hide after five seconds on a main-thread handler. Slider seeks write each new value to both
 * the window and the preferences. Seek start cancels the auto-hide and seek end schedules it
 * again; hideBrightnessSlider has no effect until a successful bind has stored the controls.
 */
package fr.m6.m6replay.media.control.brightness

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.Window
import androidx.core.content.edit
import app.player.listeners.BrightnessControls
import app.res3.StringResources
import com.obnomex.tornado.player.control.PlayingControlView
import fr.m6.m6replay.component.config.PlayerConfig
import javax.inject.Inject

/**
 * This class allow to handle "Brightness Sliding Bar" UI handling
 * It's in charge of the creation of the sliding bar, handling the seekbar listener setting up brightness,
 * showing/hiding the sliding bar on a click on the brightness button and set a timer and clearing handlers
 *
 */
class BrightnessControlHandler @Inject constructor(
    private val context: Context,
    private val playerConfig: PlayerConfig
) {
    /**
     * This is set only by bindBrightnessControl when autoplay is enabled, and while it stays null
     * hideBrightnessSlider does nothing.
     */
    private var brightnessControl: BrightnessControls? = null
    /**
     * Pending callbacks are always cleared before a new auto-hide is posted, so at most one hide
     * is pending at a time.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Hides the brightness slider view if it is currently visible.
     */
    fun hideBrightnessSlider() {
        brightnessControl?.let { controls ->
            if (controls.isBrightnessVisible()) {
                controls.setBrightnessSliderVisibility(false)
                controls.setBrightnessButtonSelected(false)
            }
        }
    }

    /**
     * The window may be null, in which case only the slider and the preferences are updated.
     */
    fun bindBrightnessControl(
        brightnessControl: BrightnessControls,
        playerWindow: Window?,
        onBrightnessSliderSeekStarted: () -> Unit,
        onBrightnessSliderSeekStopped: () -> Unit,
        onBrightnessToggleClicked: () -> Unit
    ) {
        // With autoplay disabled nothing is bound here: the button is not made visible and no
        // listeners are set.
        if (playerConfig.isAutoplayEnabled()) {
            this.brightnessControl = brightnessControl
            brightnessControl.setBrightnessButtonVisibility(true)
            brightnessControl.setBrightnessSliderMaxValue(100)
            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
            // When nothing is stored this defaults to 1f, and a stored 0.35 gives a slider value
            // of 35.
            val currentBrightness =
                sharedPrefs.getFloat(context.getString(StringResources.video_brightness_key), 1f)
            playerWindow?.let {
                // The attributes are reassigned after the change so that the window applies the
                // new brightness.
                val attributes = playerWindow.attributes
                attributes.screenBrightness = currentBrightness
                playerWindow.attributes = attributes
            }
            brightnessControl.setBrightnessSliderValue((currentBrightness * 100).toInt())
            brightnessControl.setBrightnessButtonClickListener {
                // Visibility is read before the callback runs, so the toggle flips the state that
                // existed at click time.
                val isVisible = brightnessControl.isBrightnessVisible()
                onBrightnessToggleClicked()
                val newVisibility = !isVisible
                brightnessControl.setBrightnessButtonSelected(newVisibility)
                brightnessControl.setBrightnessSliderVisibility(newVisibility)
                // Clearing pending messages first restarts one five-second timer on each click
                // instead of stacking several.
                mainHandler.removeCallbacksAndMessages(null)
                mainHandler.postDelayed(
                    {
                        hideBrightnessSlider()
                    },
                    5000L
                )
            }
            (brightnessControl as PlayingControlView).brightnessSlider.setOnSeekListeners(
                onSeek = { _, progress, _ ->
                    val scaledBrightness = (progress.toFloat() / 100)
                    playerWindow?.let {
                        // Slider progress from 0 to 100 maps to brightness from 0.0 to 1.0, so 42
                        // gives 0.42.
                        val attributes = playerWindow.attributes
                        attributes.screenBrightness = scaledBrightness
                        playerWindow.attributes = attributes
                    }
                    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                    prefs.edit {
                        // Each seek step saves the value under the same key that the bind reads,
                        // so the next bind restores it.
                        putFloat(
                            context.getString(StringResources.video_brightness_key),
                            scaledBrightness
                        )
                    }
                },
                onSeekStart = {
                    onBrightnessSliderSeekStarted()
                    mainHandler.removeCallbacksAndMessages(null)
                },
                onSeekEnd = {
                    onBrightnessSliderSeekStopped()
                    mainHandler.removeCallbacksAndMessages(null)
                    mainHandler.postDelayed(
                        {
                            // After a drag ends the slider stays visible five more seconds, and
                            // seek start cancels the timer so the slider cannot hide mid-drag.
                            hideBrightnessSlider()
                        },
                        5000L
                    )
                }
            )
        }
    }
}
