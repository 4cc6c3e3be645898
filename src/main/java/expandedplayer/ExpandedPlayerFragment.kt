/*
 * The player is looked up in onStart, listened to until onStop, and the views are redrawn on each
 * of its status changes. The views exist only between onViewCreated and onDestroyView, and the
 * player only between onStart and onStop, so every handler reads both through null checks. onStart
 * also calls onStatusChanged once itself, so the screen shows the current state before the first
 * callback arrives.
 */
package expandedplayer

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.player.MediaPlayerOwner
import app.ui2.setTextOrHide
import fr.m6.m6replay.media.MediaPlayer
import hu.welnovik.android.rtlmost.R

/**
 * The player shown full size over the screen: the item playing in the activity's player (the
 * title and subtitle its session publishes) and a play/pause button. Without a player
 * (the activity owns none), it shows nothing playing.
 */
class ExpandedPlayerFragment : DialogFragment(), MediaPlayer.StatusListener {

    private var player: MediaPlayer? = null
    private var views: Views? = null

    private class Views(view: View) {
        val title: TextView = view.findViewById(R.id.expandedPlayer_title)
        val subtitle: TextView = view.findViewById(R.id.expandedPlayer_subtitle)
        val playPause: Button = view.findViewById(R.id.expandedPlayer_playPause)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_expanded_player, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        views = Views(view).apply {
            playPause.setOnClickListener {
                // Pauses only when playing; any other status, such as paused or loading, calls
                // play.
                player?.let { if (it.status == MediaPlayer.Status.PLAYING) it.pause() else it.play() }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        player = (activity as? MediaPlayerOwner)?.player
        player?.addStatusListener(this)
        // With no player the status EMPTY is passed, which disables the button.
        onStatusChanged(player?.status ?: MediaPlayer.Status.EMPTY)
    }

    override fun onStop() {
        // Unregistering before dropping the reference stops callbacks into a stopped fragment.
        player?.removeStatusListener(this)
        player = null
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        views = null
    }

    override fun onStatusChanged(status: MediaPlayer.Status) {
        // Status changes that arrive while no view exists are ignored.
        val views = views ?: return
        val metadata = player?.mediaSession?.controller?.metadata
        // Without a published title, the loading message is shown only while LOADING; otherwise
        // the text is set to null.
        views.title.text = metadata?.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE)
            ?: getString(R.string.player_loading_message).takeIf { status == MediaPlayer.Status.LOADING }
        views.subtitle.setTextOrHide(metadata?.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE))
        views.playPause.isEnabled = player != null && status != MediaPlayer.Status.EMPTY
        views.playPause.setText(if (status == MediaPlayer.Status.PLAYING) R.string.cast_pause else R.string.cast_play)
    }
}
