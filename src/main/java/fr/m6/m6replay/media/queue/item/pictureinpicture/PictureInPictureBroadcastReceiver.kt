/*
 * Turns broadcasts with the action "pip_control" into play, pause, skip or close calls on one
 * listener, chosen by the integer extra "control_type". The receiver is a singleton, so every
 * injector shares the same listener slot and the last listener assigned receives every call.
 */
package fr.m6.m6replay.media.queue.item.pictureinpicture

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PictureInPictureBroadcastReceiver @Inject constructor() : BroadcastReceiver() {

    /**
     * This is null until assigned. While it is null, every control code is dropped.
     */
    var listener: PictureInPictureListener? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent also returns here, because its action reads as null.
        if (intent?.action != "pip_control") return
        // A missing extra reads as 0, which matches no branch. Codes outside 1 to 4 are ignored in
        // the same way.
        val controlType = intent.getIntExtra("control_type", 0)
        when (controlType) {
            1 -> listener?.onPlay()
            2 -> listener?.onPause()
            3 -> listener?.onSkip()
            4 -> listener?.onClose(context)
        }
    }

    interface PictureInPictureListener {

        fun onPlay()

        fun onPause()

        fun onClose(context: Context?)

        fun onSkip()
    }
}
