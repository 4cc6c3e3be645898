/*
 * Plays a media item in a full-screen player and keeps it pending until the player is connected.
 * The item comes from the arguments on first creation or from playMediaItem.
 * onMediaPlayerConnected loads it only when the player is empty, then drops it and its argument so
 * it is not loaded again. When the fragment becomes invisible, the nearest fragment manager with a
 * back stack is popped, and onDestroy stops the player.
 */
package fr.m6.m6replay.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import fr.m6.m6replay.media.MediaPlayer
import fr.m6.m6replay.media.item.MediaItem

class FullScreenPlayerFragment : fr.m6.m6replay.fragment.AbstractPlayerFragment() {
    var pendingMediaItem: MediaItem? = null

    // Fragment managers of this fragment and of all its parents
    private val fragmentManagers: Sequence<FragmentManager>
        get() = generateSequence<Fragment>(this) { it.parentFragment }
            .map { it.parentFragmentManager }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState == null) {
            pendingMediaItem = arguments?.getParcelable(
                "ARG_MEDIA_ITEM"
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.stop()
    }

    override fun onMediaPlayerConnected(mediaPlayer: MediaPlayer) {
        super.onMediaPlayerConnected(mediaPlayer)

        if (mediaPlayer.status == MediaPlayer.Status.EMPTY) {
            pendingMediaItem?.let { playMediaItem(it) }
        }
        // Cleared in every case, so a player that already has media keeps it and the pending item
        // is dropped.
        pendingMediaItem = null
        arguments?.remove("ARG_MEDIA_ITEM")
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (!visible) {
            popFirstNonEmptyBackStack()
        }
    }

    private fun popFirstNonEmptyBackStack() {
        fragmentManagers
            .filter { it.backStackEntryCount > 0 }
            .firstOrNull()
            ?.popBackStack()
    }

    fun playMediaItem(mediaItem: MediaItem) {
        // With no player yet, the item waits in pendingMediaItem for onMediaPlayerConnected.
        mediaPlayer
            ?.run { load(mediaItem) }
            ?: run { pendingMediaItem = mediaItem }
    }

    override val presenterAllowedConfigurations: Int
        get() = 8
}
