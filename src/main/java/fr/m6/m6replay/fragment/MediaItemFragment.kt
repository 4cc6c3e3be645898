/*
 * Plays one media item passed in the fragment arguments. The item is held in `pendingMediaItem`
 * and loaded only when the player is released while empty. After any release it is cleared, so it
 * plays at most once. When a cast connection drops, the nearest back stack above the fragment is
 * popped.
 */
package fr.m6.m6replay.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import fr.m6.m6replay.media.MediaPlayer
import fr.m6.m6replay.media.item.MediaItem

/**
 * Fragment that plays a media item.
 */
class MediaItemFragment : BaseMediaPlayerFragment() {

    companion object {
        private const val ARG_MEDIA_ITEM = "ARG_MEDIA_ITEM"
    }

    private var pendingMediaItem: MediaItem? = null

    override fun getContentPosition(): Int {
        return 8
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            // The argument is read only on first creation, so a restored fragment does not queue
            // the item again.
            pendingMediaItem = arguments?.getParcelable(ARG_MEDIA_ITEM)
        }
    }

    override fun onPlayerReleased(mediaPlayer: MediaPlayer) {
        super.onPlayerReleased(mediaPlayer)

        if (mediaPlayer.status == MediaPlayer.Status.EMPTY) {
            pendingMediaItem?.let { mediaItem ->
                playOrQueue(mediaItem)
            }
        }
        // The pending item and its argument are cleared after every release, whether or not
        // anything was loaded.
        pendingMediaItem = null
        arguments?.remove(ARG_MEDIA_ITEM)
    }

    override fun onDestroy() {
        super.onDestroy()
        getMediaPlayer()?.stop()
    }

    override fun onCastConnectionChanged(connected: Boolean) {
        if (!connected) {
            // Make the player disappear if the connection has been lost
            val sequence = generateSequence<Fragment>(this@MediaItemFragment) { it.parentFragment }

            // The walk goes from this fragment up through its parents and picks the first fragment
            // manager that has back-stack entries; if none has any, nothing is popped.
            val backstackLength = sequence
                    .map { it.parentFragmentManager }
                    .filter { it.backStackEntryCount > 0 }
                    .firstOrNull()

            backstackLength?.popBackStack()
        }
    }

    protected fun playOrQueue(mediaItem: MediaItem) {
        val mediaPlayer = getMediaPlayer()
        if (mediaPlayer != null) {
            mediaPlayer.load(mediaItem)
        } else {
            // With no player yet, the item waits until `onPlayerReleased` loads it.
            pendingMediaItem = mediaItem
        }
    }

}
