/*
 * Reports an Android MediaPlayer's lifecycle to the PlayerAdapter base by turning MediaPlayer's
 * prepare, completion and error callbacks into start, stop and error events. Building the adapter
 * creates the playhead monitor and starts a join detector timer. onPrepared restarts that timer
 * for each session, and stop, error and unregistering stop it. The prepared flag is set in
 * onPrepared and cleared on stop, and it gates duration reporting. Duration and playhead both read
 * the wrapped MediaPlayer in milliseconds and report seconds.
 */
package com.npaw.youbora.lib6.mediaplayer

import android.media.MediaPlayer

import com.npaw.youbora.lib6.Timer
import com.npaw.youbora.lib6.YouboraLog
import com.npaw.youbora.lib6.adapter.PlayerAdapter
import com.npaw.youbora.lib6.adapter.PlayheadMonitor

/**
 * Adapter class for the Android's native media player [MediaPlayer]. You can also
 * extend from [AbstractAdapterMediaPlayer] if you use a wrapper for
 * [MediaPlayer].
 *
 * @param PlayerT The player generic type.
 */
abstract class AbstractAdapterMediaPlayer<PlayerT>(player: PlayerT)
    : PlayerAdapter<PlayerT>(player), MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * These hold the extra and what codes of the last reported error, and onError uses them to
     * drop repeats.
     */
    var lastErrorReported: Int? = null
    var lastErrorMsgReported: Int? = null
    var prepared: Boolean
    var startJoinDetectorTimer: Timer? = null

    init {
        registerListeners()
        prepared = false
    }

    override fun fireStop() {
        // This stops the session with a playhead of -1, then clears prepared so that getDuration
        // returns null until the next onPrepared.
        fireStop(object : HashMap<String, String>(1) {
            init {
                put("playhead", "-1")
            }
        })
        prepared = false
        startJoinDetectorTimer?.stop()
    }

    override fun getDuration(): Double? {
        val duration = if (prepared) {
            // This cast needs this adapter to be a MediaPlayerAdapter whose player is a
            // MediaPlayer; if reading the duration throws, the value stays 0.
            val mPlayer = this as MediaPlayerAdapter
            var duration = 0
            try {
                duration = (mPlayer.player as MediaPlayer).duration
            } catch (ignored: Exception) {
            }
            // Milliseconds become seconds, so 90500 becomes 90.5; a result of zero or less is
            // returned as null.
            duration / 1000.0
        } else {
            0.0
        }

        return if (duration > 0) duration else null
    }

    override fun getPlayhead(): Double? {
        // The same cast as in getDuration applies here, and if reading the position throws, the
        // playhead is reported as 0.0.
        val mPlayer = this as MediaPlayerAdapter
        var playhead = 0
        try {
            playhead = (mPlayer.player as MediaPlayer).currentPosition
        } catch (ignored: Exception) {
        }

        return playhead / 1000.0
    }

    override fun onCompletion(mediaPlayer: MediaPlayer) {
        YouboraLog.debug("onCompetion")
        if (this.player == null) {
            YouboraLog.debug("onCompletion called but no session is active, ignoring event")
        } else {
            fireStop()
        }
    }

    override fun onError(mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
        YouboraLog.debug("onError")
        if (this.player == null) {
            YouboraLog.debug("onError called but no session is active, ignoring event")
        } else {
            // The first error is always reported; after that, an error is reported only if its
            // extra and what both differ from the last reported pair.
            if (lastErrorReported == null ||
                    (lastErrorMsgReported != null && lastErrorReported != extra && lastErrorMsgReported != what)
                    ) {
                var msg = "Media Error Unknown"
                when (what) {
                    MediaPlayer.MEDIA_ERROR_IO -> msg = "Media Error IO"
                    MediaPlayer.MEDIA_ERROR_MALFORMED -> msg = "Media Error Malformed"
                    MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK -> msg = "Media Error Not valid for progressive playback"
                    MediaPlayer.MEDIA_ERROR_SERVER_DIED -> msg = "Media Error server died"
                    MediaPlayer.MEDIA_ERROR_TIMED_OUT -> msg = "Media Error timed out"
                    MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> msg = "Media Error unsupported"
                }

                // Before start, a what of 1 with an extra of 0 returns early without being
                // reported, so the join timer keeps running.
                if (!flags.isStarted && what == 1 && extra == 0) {
                    return false
                }
                fireError(msg, extra.toString(), "")
                // A timeout also ends the session after the error is reported.
                if (what == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
                    fireStop()
                }
                lastErrorReported = extra
                lastErrorMsgReported = what
            }
        }

        startJoinDetectorTimer?.stop()

        // Returning false lets MediaPlayer go on to call onCompletion, which then fires stop.
        return false
    }


    override fun onPrepared(mediaPlayer: MediaPlayer) {
        YouboraLog.debug("onPrepared")
        if (this.player == null) {
            YouboraLog.debug("onPrepared called but no session is active, ignoring event")
            return
        }

        prepared = true
        try {
            // If a second prepare arrives while a session is started, the old session is closed
            // before the new start.
            if (flags.isStarted) {
                fireStop()
            }
            fireStart()
            if (!flags.isJoined) {
                // Any running join detector is replaced, so only one timer watches the new
                // session.
                startJoinDetectorTimer?.stop()
                startJoinDetectorTimer = Timer(JoinDetectorTask(this), 100).also { it.start() }
            }
        } catch (e: Exception) {
            YouboraLog.error(e)
        }
    }

    /**
     * Creates the playhead monitor and starts the join detector timer.
     */
    fun registerListeners() {
        monitor = object : PlayheadMonitor(this, 3, 800) {}
        // This runs from init, so the detector starts as soon as the adapter is built, before any
        // prepare.
        startJoinDetectorTimer = Timer(JoinDetectorTask(this), 100).also { it.start() }
    }

    public override fun unregisterListeners() {
        startJoinDetectorTimer?.stop()
    }

    override fun getPlayerName(): String {
        return "MediaPlayer"
    }

    override fun getVersion(): String {
        return "6.7.0-MediaPlayer"
    }
}
