/*
 * Drives the player's volume slider and button from hardware volume keys, button taps and slider
 * drags, all acting on the music stream through AudioManager. bindVolumeControl has to run first:
 * it wires the view and stores the delegate, but only when playerVolumeControlEnabled is on.
 * Before that, or with the flag off, adjustVolume still changes the volume but updates no view.
 * Every interaction shows the slider and restarts one shared hide timer on the main-thread
 * handler.
 */
package com.obnomex.feature.player.presentation.mobile.control

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.feature.player.data.config.PlayerConfigImpl
import controlview.VolumeControlViewDelegate
import javax.inject.Inject
import com.obnomex.feature.player.domain.config.PlayerConfig
import slider.SliderChangeListener

class VolumeControlHandler @Inject constructor(
    context: Context,
    private val playerConfig: PlayerConfig
) {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Bound to the main looper so the delayed hide touches views on the UI thread;
     * scheduleHideVolumeControls wipes every message on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    var volumeControlViewDelegate: VolumeControlViewDelegate? = null

    /**
     * Flags 0 change the volume without the system volume panel; the slider then shows the level
     * read back from AudioManager, so one ADJUST_RAISE step from 7 shows 8.
     */
    fun adjustVolume(adjustment: Int) {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, adjustment, 0)
        volumeControlViewDelegate?.let {
            it.setVolumeButtonSelected(true)
            it.setVolumeSliderVisibility(true)
            it.setVolumeSliderValue(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        }

        scheduleHideVolumeControls()
    }

    fun hideVolumeControls() {
        volumeControlViewDelegate?.let {
            // Acts only while the slider is visible, so a timer firing after the controls are
            // already closed changes nothing.
            if ((it as TouchPlayingControlView).volumeSlider.visibility == View.VISIBLE) {
                it.setVolumeSliderVisibility(false)
                it.setVolumeButtonSelected(false)
            }
        }
    }

    /**
     * Returns true and calls onConsumed only for ACTION_DOWN of a volume key while the flag is on;
     * key-ups and a disabled flag return false so the caller can pass the event on.
     */
    fun handleKeyEvent(event: KeyEvent, onConsumed: () -> Unit): Boolean {
        if (
            event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
            event.keyCode == KeyEvent.KEYCODE_VOLUME_UP ||
            event.keyCode == KeyEvent.KEYCODE_VOLUME_MUTE
        ) {
            if (
                event.action == KeyEvent.ACTION_DOWN &&
                ((playerConfig as PlayerConfigImpl).config as ConfigImpl).getBoolean("playerVolumeControlEnabled")
            ) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_VOLUME_DOWN ->
                        adjustVolume(AudioManager.ADJUST_LOWER)

                    KeyEvent.KEYCODE_VOLUME_UP ->
                        adjustVolume(AudioManager.ADJUST_RAISE)

                    // ADJUST_TOGGLE_MUTE exists from API 23; below that the mute key is still
                    // consumed but nothing changes.
                    KeyEvent.KEYCODE_VOLUME_MUTE ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            adjustVolume(AudioManager.ADJUST_TOGGLE_MUTE)
                        }
                }

                onConsumed()
                return true
            }
        }

        return false
    }

    fun scheduleHideVolumeControls() {
        // Clearing all pending callbacks restarts the 5 s countdown: interactions at 0 s and 3 s
        // hide the controls at 8 s, not 5 s.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed({ hideVolumeControls() }, HIDE_VOLUME_TIMER_DELAY_MS)
    }

    fun bindVolumeControl(
        volumeControlViewDelegate: VolumeControlViewDelegate,
        notifyVolumeSliderChangeStart: () -> Unit,
        notifyVolumeSliderChangeStop: () -> Unit,
        notifyVolumeTouched: () -> Unit
    ) {
        if (((playerConfig as PlayerConfigImpl).config as ConfigImpl).getBoolean("playerVolumeControlEnabled")) {
            volumeControlViewDelegate.setVolumeButtonVisibility(true)
            volumeControlViewDelegate.setVolumeButtonClickListener {
                notifyVolumeTouched()
                volumeControlViewDelegate.setVolumeButtonSelected(true)
                volumeControlViewDelegate.setVolumeSliderVisibility(true)
                scheduleHideVolumeControls()
            }
            // The slider range equals the stream's index range, so slider values go straight to
            // setStreamVolume.
            volumeControlViewDelegate.setVolumeSliderMaxValue(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
            val volumeSlider = (volumeControlViewDelegate as TouchPlayingControlView).volumeSlider
            volumeSlider.seekBar.setOnSeekBarChangeListener(
                SliderChangeListener(
                    { volume -> audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0) },
                    volumeSlider,
                    {
                        notifyVolumeSliderChangeStart()
                        // The hide timer is cancelled while dragging so the slider can't vanish
                        // mid-gesture; it restarts when the drag stops.
                        mainHandler.removeCallbacksAndMessages(null)
                    },
                    {
                        notifyVolumeSliderChangeStop()
                        scheduleHideVolumeControls()
                    }
                )
            )

            this.volumeControlViewDelegate = volumeControlViewDelegate
        }
    }

    companion object {
        const val HIDE_VOLUME_TIMER_DELAY_MS = 5000L
    }
}
