/*
 * Shows and drives an on-screen music-stream volume slider for the touch player and routes
 * hardware volume keys to it. bindVolumeControls wires the button and slider and keeps the view.
 * handleKeyEvent and adjustVolume change the AudioManager volume and reveal the slider, and
 * scheduleAutoHide then hides it after five seconds through a main-thread Handler. Everything is
 * gated on the "playerVolumeControlEnabled" config flag. Because controlView is only stored when
 * binding passes that check, hideVolumeSlider and the view updates in adjustVolume do nothing
 * until a successful bind.
 */
package com.obnomex.feature.player.mobile.presentation.control

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.feature.player.data.config.PlayerConfigImpl
import com.obnomex.feature.player.domain.config.PlayerConfig
import javax.inject.Inject
import playercontrol.VolumeControlView

class VolumeControlHandler @Inject constructor(
    context: Context,
    private val playerConfig: PlayerConfig
) {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Private to this instance, so clearing all of its callbacks only cancels this handler's own
     * pending hides.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var controlView: VolumeControlView? = null

    fun bindVolumeControls(
        controlView: TouchPlayingControlView,
        onSlideStart: () -> Unit,
        onSlideStop: () -> Unit,
        onVolumeButtonClick: () -> Unit
    ) {
        // The casts require the injected config to be a PlayerConfigImpl wrapping a ConfigImpl;
        // any other implementation throws ClassCastException here.
        if (((playerConfig as PlayerConfigImpl).config as ConfigImpl).isTrue("playerVolumeControlEnabled")) {
            with(controlView) {
                setVolumeButtonVisibility(true)
                // Each click toggles the slider, and opening it starts the auto-hide countdown.
                setVolumeButtonClickListener {
                    onVolumeButtonClick()
                    if (volumeSlider.visibility != View.VISIBLE) {
                        setVolumeSliderVisibility(true)
                        setVolumeButtonSelected(true)
                        scheduleAutoHide()
                    } else {
                        setVolumeSliderVisibility(false)
                        setVolumeButtonSelected(false)
                    }
                }
                // The slider range matches the stream's volume index range, so a slider value
                // passes straight to setStreamVolume.
                setVolumeSliderMaxValue(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
                volumeSlider.setSeekBarListener(
                        { _, value, _ -> audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0) },
                        { _ ->
                            onSlideStart()
                            // Pending hides are cancelled while the user drags, so the slider
                            // cannot disappear mid-gesture; the countdown restarts when the drag
                            // ends.
                            mainHandler.removeCallbacksAndMessages(null)
                        },
                        { _ ->
                            onSlideStop()
                            scheduleAutoHide()
                        }
                )
                this@VolumeControlHandler.controlView = this
            }
        }
    }

    fun hideVolumeSlider() {
        controlView?.also {
            // The cast holds because the field is only assigned in bindVolumeControls, which
            // stores a TouchPlayingControlView.
            if ((it as TouchPlayingControlView).volumeSlider.visibility == View.VISIBLE) {
                it.setVolumeSliderVisibility(false)
                it.setVolumeButtonSelected(false)
            }
        }
    }

    fun handleKeyEvent(event: KeyEvent, onKeyVolume: () -> Unit): Boolean {
        var eventHandled = false
        // Only key-down events are consumed, including auto-repeat downs, so holding a key keeps
        // stepping the volume; the matching key-up returns false.
        if ((event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                        || event.keyCode == KeyEvent.KEYCODE_VOLUME_UP
                        || event.keyCode == KeyEvent.KEYCODE_VOLUME_MUTE)
                && event.action == KeyEvent.ACTION_DOWN
                && ((playerConfig as PlayerConfigImpl).config as ConfigImpl).isTrue("playerVolumeControlEnabled")) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_VOLUME_UP -> adjustVolume(AudioManager.ADJUST_RAISE)
                KeyEvent.KEYCODE_VOLUME_DOWN -> adjustVolume(AudioManager.ADJUST_LOWER)
                KeyEvent.KEYCODE_VOLUME_MUTE -> {
                    // ADJUST_TOGGLE_MUTE needs API 23. On older devices the key is still consumed and the
                    // slider is not shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        adjustVolume(AudioManager.ADJUST_TOGGLE_MUTE)
                    }
                }
            }
            onKeyVolume.invoke()
            eventHandled = true
        }
        return eventHandled
    }

    /**
     * Moves the volume one step in the given AudioManager direction with no flags, so no system
     * volume UI is requested. It then shows the slider at the resulting index; for example, going
     * from 7 to 8 sets the slider to 8.
     */
    fun adjustVolume(direction: Int) {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 0)
        controlView?.also {
            it.setVolumeButtonSelected(true)
            it.setVolumeSliderVisibility(true)
            it.setVolumeSliderValue(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        }
        scheduleAutoHide()
    }

    fun scheduleAutoHide() {
        // The delay restarts on every call, so the slider hides five seconds after the last
        // interaction: keys pressed at 0 s and 3 s hide it at 8 s.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed({ hideVolumeSlider() }, TIME_TO_HIDE_VOLUME_SLIDER_IN_MS)
    }

    companion object {
        const val TIME_TO_HIDE_VOLUME_SLIDER_IN_MS: Long = 5000L
    }
}
