package fr.m6.m6replay.media.control.volume

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.widget.SeekBar
import app.config.sources.RemoteConfig
import app.player.listeners.VolumeControls
import com.obnomex.tornado.player.control.PlayingControlView
import javax.inject.Inject

class VolumeControlHandler @Inject constructor(
    context: Context,
    private val playerConfig: RemoteConfig) {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var volumeControlView: VolumeControls? = null
    /**
     * removeCallbacksAndMessages(null) clears everything queued here, so this handler must only
     * ever carry the auto-hide callback.
     */
    private var handler = Handler(Looper.getMainLooper())

    /**
     * Flags are 0, so no system volume panel appears; the in-app slider is shown instead.
     */
    private fun adjustVolume(direction: Int) {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 0)
        volumeControlView?.apply {
            // Set volume button selected
            setVolumeButtonSelected(true)

            // Show volume slider
            setVolumeSliderVisibility(true)

            // Set volume slider value
            setVolumeSliderValue(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        }

        // Hide volume slider after 5 seconds
        handler.removeCallbacksAndMessages(null)
        // Because pending callbacks are cleared just above, repeated presses restart the timer:
        // the slider hides 5 s after the last press.
        handler.postDelayed({
            // Null until bindVolumeControl ran with the player enabled; the volume still changes,
            // but nothing is shown.
            volumeControlView?.apply {
                // Set volume button unselected
                setVolumeButtonSelected(false)

                // Hide volume slider
                setVolumeSliderVisibility(false)
            }
        }, 5000)

    }

    /**
     * Consumes only ACTION_DOWN of volume keys while the player is enabled; key-up events and
     * other keys return false.
     */
    fun handleVolumeKey(event: KeyEvent, onVolumeKey: () -> Unit): Boolean {
        var retVal = false

        val isVolumeKey =
            event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || event.keyCode == KeyEvent.KEYCODE_VOLUME_UP || event.keyCode == KeyEvent.KEYCODE_VOLUME_MUTE
        if (isVolumeKey && event.action == KeyEvent.ACTION_DOWN && playerConfig.isPlayerEnabled) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_VOLUME_UP -> {
                    adjustVolume(AudioManager.ADJUST_RAISE)
                }
                KeyEvent.KEYCODE_VOLUME_DOWN -> {
                    adjustVolume(AudioManager.ADJUST_LOWER)
                }
                KeyEvent.KEYCODE_VOLUME_MUTE -> {
                    // ADJUST_TOGGLE_MUTE needs API 23; below that the mute key is still consumed and
                    // onVolumeKey still runs, but the volume is left as is.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        adjustVolume(AudioManager.ADJUST_TOGGLE_MUTE)
                    }
                }
            }

            onVolumeKey()

            retVal = true
        }

        return retVal
    }

    fun bindVolumeControl(
        volumeControlView: VolumeControls,
        onVolumeSliderTouchStart: () -> Unit,
        onVolumeSliderTouchStop: () -> Unit,
        onVolumeButtonClick: () -> Unit
    ) {
        if (playerConfig.isPlayerEnabled) {
            // The view must also be a PlayingControlView, or the slider cast below throws. The
            // slider max is the stream max, so progress maps one to one onto volume indices.
            volumeControlView.apply {
                // Show volume button
                setVolumeButtonVisibility(true)

                // Add volume button click listener
                setVolumeButtonClickListener {
                    // Read once so that selection and visibility both flip from the same prior
                    // state.
                    val volumeSliderVisible = isVolumeVisible()

                    onVolumeButtonClick()

                    // Set volume button selected
                    setVolumeButtonSelected(!volumeSliderVisible)

                    // Show volume slider if not visible
                    // Hide it if visible
                    setVolumeSliderVisibility(!volumeSliderVisible)

                    // Set volume slider value
                    setVolumeSliderValue(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))

                    // Remove volume slider auto hide
                    handler.removeCallbacksAndMessages(null)
                    // Hide volume slider after 5 seconds
                    handler.postDelayed({
                        // Qualified to read the stored field, not the parameter that shadows it.
                        this@VolumeControlHandler.volumeControlView?.apply {
                            // Set volume button unselected
                            setVolumeButtonSelected(false)

                            // Hide volume slider
                            setVolumeSliderVisibility(false)
                        }
                    }, 5000)
                }

                // Set volume slider max value
                setVolumeSliderMaxValue(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))

                // Add volume slider listener
                (volumeControlView as PlayingControlView).volumeSlider.setSeekBarListeners(
                    { _: SeekBar, progress: Int, _: Boolean ->
                        audioManager.setStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            progress,
                            0
                        )
                    },
                    {
                        // Cancels auto-hide so the slider stays up while it is dragged.
                        onVolumeSliderTouchStart()

                        // Remove volume slider auto hide
                        handler.removeCallbacksAndMessages(null)
                    },
                    {
                        // Re-arms the 5 s auto-hide once the drag ends.
                        onVolumeSliderTouchStop()

                        // Remove volume slider auto hide
                        handler.removeCallbacksAndMessages(null)

                        // Hide volume slider after 5 seconds
                        handler.postDelayed({
                            this@VolumeControlHandler.volumeControlView?.apply {
                                // Set volume button unselected
                                setVolumeButtonSelected(false)

                                // Hide volume slider
                                setVolumeSliderVisibility(false)
                            }
                        }, 5000)
                    }
                )
            }

            // Stored only when the player is enabled; delayed hides and key presses use this
            // reference.
            this.volumeControlView = volumeControlView

        }
    }
}
