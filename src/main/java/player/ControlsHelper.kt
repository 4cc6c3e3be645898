package player

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import fr.m6.m6replay.media.MediaPlayer

/**
 * Makes a control's up button leave the player: a click runs [clickListener] with the clicked
 * view, then releases the media player given to [attach]; and hands single taps on the control's
 * view to the control.
 */
class ControlsHelper {
    @JvmField
    var mediaPlayer: MediaPlayer? = null

    @JvmField
    var clickListener: @JvmSuppressWildcards (View) -> Unit = {}

    /**
     * Holds [mediaPlayer] for the up button. Given [onSingleTap], a single tap on [view] runs it,
     * only while [isListening] answers true (the control's gestures are on).
     */
    fun attach(
        context: Context,
        view: View,
        mediaPlayer: MediaPlayer,
        onSingleTap: ((View) -> Unit)? = null,
        isListening: () -> Boolean = { true }
    ) {
        this.mediaPlayer = mediaPlayer
        if (onSingleTap == null) return
        val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent) = true

            override fun onSingleTapConfirmed(e: MotionEvent) = true.also { onSingleTap(view) }
        })
        view.setOnTouchListener { _, event -> isListening() && detector.onTouchEvent(event) }
    }

    fun setUpButton(upButton: View?) {
        upButton?.setOnClickListener {
            clickListener(it)
            mediaPlayer?.release()
        }
    }
}
