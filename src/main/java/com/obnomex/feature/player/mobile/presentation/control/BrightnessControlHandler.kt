/*
 * Shows a brightness button and a slider from 0 to 100 on the player's touch controls, saves the
 * chosen level in BrightnessPreferences and applies it to the window. bindBrightnessControl must
 * run first: it stores the control view, restores the saved level and wires the button and slider
 * listeners. hideBrightnessControl later uses that stored view to close an open slider, and each
 * slider change goes through setWindowBrightness.
 */
package com.obnomex.feature.player.mobile.presentation.control

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window

import androidx.core.view.WindowInsetsControllerCompat

import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.feature.player.data.config.PlayerConfigImpl
import com.obnomex.tornado.player.widget.SliderView

import javax.inject.Inject

import com.obnomex.feature.player.domain.config.PlayerConfig

import playersettings.BrightnessPreferences


import touchcontrol.BrightnessControlView

class BrightnessControlHandler @Inject constructor(
    val playerConfig: PlayerConfig,
    val brightnessPreferences: BrightnessPreferences
) {
    /**
     * Set only by bindBrightnessControl while the feature flag is on; while it is null,
     * hideBrightnessControl does nothing.
     */
    var controlView: BrightnessControlView? = null
    val mainHandler = Handler(Looper.getMainLooper())

    fun hideBrightnessControl() {
        // Acts only when the slider is visible; a null controlView makes the chain yield null, so
        // the check fails.
        if ((controlView as TouchPlayingControlView?)?.brightnessSlider?.visibility == View.VISIBLE) {
            controlView?.apply {
                setBrightnessSliderVisibility(false)
                setBrightnessButtonSelected(false)
            }
        }
    }

    fun bindBrightnessControl(
        controlView: TouchPlayingControlView,
        w: Window?,
        onSeekStart: () -> Unit,
        onSeekStop: () -> Unit,
        onSwipeShowed: () -> Unit
    ) {
        // All binding depends on this config flag; when it is false no listeners are set, the
        // button is left as it was and controlView is not replaced.
        if (((playerConfig as PlayerConfigImpl).config as ConfigImpl).getBoolean("playerBrightnessControlEnabled")) {
            this.controlView = controlView
            controlView.setBrightnessButtonVisibility(true)
            // Slider steps are percent of the window brightness fraction from 0 to 1.
            controlView.setBrightnessSliderMaxValue(100)

            val brightnessValue = brightnessPreferences.getBrightnessValue()
            w?.setWindowBrightness(brightnessValue)
            // For example, a saved 0.456 is applied as 0.456 to the window but sets the slider to
            // 45, since toInt truncates.
            controlView.setBrightnessSliderValue((brightnessValue * 100).toInt())

            controlView.setBrightnessButtonClickListener {
                val sliderVisibility = controlView.brightnessSlider.visibility == View.VISIBLE
                // The click toggles the slider, and the button's selection with it.
                val selected = !sliderVisibility
                controlView.setBrightnessButtonSelected(selected)
                // onSwipeShowed runs only on the click that opens the slider, before the slider
                // appears.
                if (!sliderVisibility) onSwipeShowed()

                controlView.setBrightnessSliderVisibility(selected)
            }

            // Progress 72 becomes 0.72, which is saved first and then applied; with a null window
            // it is only saved.
            val onProgressChanged = { progress: Int ->
                (progress / 100f).let {
                    brightnessPreferences.setBrightnessValue(it)
                    w?.setWindowBrightness(it)
                }
            }

            val onStartTrackingTouch = { onSeekStart() }
            val onStopTrackingTouch = { onSeekStop() }

            val slider: SliderView = controlView.brightnessSlider
            slider.setSeekBarListener(
                { _, progress, _ -> onProgressChanged(progress) },
                { _ -> onStartTrackingTouch() },
                { _ -> onStopTrackingTouch() }
            )
        }
    }

    companion object {
        fun Window.setWindowBrightness(screenBrightness: Float) {
            WindowInsetsControllerCompat(this, decorView).apply {
                // Keeps the system bars behavior across the attributes update
                val behavior = systemBarsBehavior

                // The window applies layout parameter changes only when attributes is assigned, so
                // the copy is changed and written back.
                attributes = attributes.also { it.screenBrightness = screenBrightness }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) systemBarsBehavior = behavior
            }
        }
    }
}
