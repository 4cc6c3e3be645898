/*
 * Applies a stored screen brightness to a player window and wires a brightness button and slider
 * to it. bindBrightnessControl does all the setup, and only when the player config flag is on. It
 * keeps the view delegate, reads the saved value from BrightnessPreferences, applies it through
 * setWindowBrightness and scales it to the slider's 0–100 range. The slider and button listeners
 * it creates each hold this handler, and hideBrightnessSlider later acts on the delegate that
 * binding stored.
 */
package com.obnomex.feature.player.presentation.mobile.control

import actions.BrightnessButtonClickListener
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Window
import playersettings.BrightnessPreferences
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.feature.player.data.config.PlayerConfigImpl
import com.obnomex.feature.player.domain.config.PlayerConfig
import insets.SystemBarsController
import javax.inject.Inject
import playercontrol.BrightnessChangeListener
import playercontrol.BrightnessControlViewDelegate
import playercontrol.WindowBrightnessListener

/**
 * Playback Handler for brightness control of player of mobile.
 *
 */
class BrightnessControlHandler @Inject constructor(
    private val playerConfig: PlayerConfig,
    private val brightnessPreferences: BrightnessPreferences
) {

    companion object {
        /**
         * Set the brightness of the window from 0 to 1.
         *
         * @param window The window to update
         * @param screenBrightness screen brightness from 0 to 1
         */
        fun setWindowBrightness(window: Window, screenBrightness: Float) {
            // Save the current system bars behavior
            val insetsController = SystemBarsController(window, window.decorView).impl
            // The behavior is read before the attributes are reassigned so it can be written back
            // afterwards on API 30 (R) and above.
            val systemBarsBehaviorSaved = insetsController.getSystemBarsBehavior()

            // Changes to the window's LayoutParams only take effect when the object is assigned
            // back through window.attributes, hence the read-modify-write.
            val attributes = window.attributes
            attributes.screenBrightness = screenBrightness
            window.attributes = attributes

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Restore the saved system bars behavior
                insetsController.setSystemBarsBehavior(systemBarsBehaviorSaved)
            }
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Stays null until a binding passes the config check, so hideBrightnessSlider does nothing
     * before that or when the feature flag is off.
     */
    private var brightnessControlViewDelegate: BrightnessControlViewDelegate? = null

    fun bindBrightnessControl(
        brightnessControlViewDelegate: BrightnessControlViewDelegate,
        window: Window?,
        canHideControlCallback: (() -> Boolean)?,
        canShowControlCallback: (() -> Boolean)?,
        resetHideTimerCallback: (() -> Unit)?
    ) {
        // Both casts assume the concrete PlayerConfigImpl and ConfigImpl types and throw
        // ClassCastException otherwise; when the flag is false no view setup happens and no
        // delegate is stored.
        if (((playerConfig as PlayerConfigImpl).config as ConfigImpl).getBoolean("playerBrightnessControlEnabled")) {
            this.brightnessControlViewDelegate = brightnessControlViewDelegate

            brightnessControlViewDelegate.setBrightnessButtonVisibility(true)

            brightnessControlViewDelegate.setBrightnessSliderMaxValue(100)

            val brightness = brightnessPreferences.getValue()
            window?.run {
                // If the user never changed the value, the default value is 1
                BrightnessControlHandler.setWindowBrightness(this, brightness)
            }
            // Converts the fraction to slider units with truncation: a stored 0.567 becomes 56 of
            // 100, and the default 1 becomes 100.
            brightnessControlViewDelegate.setBrightnessSliderValue((brightness * 100).toInt())

            brightnessControlViewDelegate.setBrightnessButtonClickListener(
                BrightnessButtonClickListener(
                    brightnessControlViewDelegate = brightnessControlViewDelegate,
                    resetHideTimerCallback = resetHideTimerCallback,
                    brightnessControlHandler = this
                )
            )

            // We set the listeners on the progress changed of the slider
            brightnessControlViewDelegate.setBrightnessSliderListener(
                onProgressChangedListener = WindowBrightnessListener(
                    window = window,
                    brightnessControlHandler = this
                ),
                onStartTrackingTouch = BrightnessChangeListener(
                    callback = canHideControlCallback,
                    brightnessControlHandler = this,
                    stateLocked = true
                ),
                onStopTrackingTouch = BrightnessChangeListener(
                    callback = canShowControlCallback,
                    brightnessControlHandler = this,
                    stateLocked = false
                )
            )
        }
    }

    fun hideBrightnessSlider() {
        // Acts only when the slider is showing, hiding it and deselecting the button together so
        // the two stay in step.
        brightnessControlViewDelegate?.run {
            // Hide the slider if visible
            if (isBrightnessSliderVisible()) {
                setBrightnessSliderVisibility(false)
                setBrightnessButtonSelected(false)
            }
        }
    }
}
