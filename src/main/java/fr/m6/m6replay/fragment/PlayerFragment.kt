/*
 * Hosts a MediaFragment player inside a fragment: it creates the player in onCreate and forwards
 * each lifecycle callback to it. The same instance is held in two fields. player handles view
 * creation, pause and resume, start and stop, and state saving. The public createdPlayer receives
 * picture-in-picture changes and is released in onDestroy, after player has been destroyed.
 */
package fr.m6.m6replay.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obnomex.utils.toothpick.openFragmentScope
import fr.m6.m6replay.media.MediaFragment

/**
 * The fragment used to play video.
 */
class PlayerFragment : AnimatedFragment() {
    var createdPlayer: MediaFragment? = null
    private var player: MediaFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The player gets the saved state before its host and status listener are set, and all of
        // this happens before onCreateView asks it for a view.
        MediaFragment(requireActivity(), openFragmentScope(this)).also {
            createdPlayer = it
            player = it
            it.initialize(savedInstanceState)
            it.host = this
            it.addStatusListener(MediaPlayerStatusListener(it))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passes null instead of container and uses an inflater from the activity rather than the
        // one supplied.
        return player?.createView(LayoutInflater.from(requireActivity()), null, savedInstanceState)
    }

    override fun onDestroy() {
        player?.destroy()
        player = null

        createdPlayer?.release()
        createdPlayer = null

        super.onDestroy()
    }

    /**
     * The player pauses before the fragment does, unless the screen goes on in a picture-in-picture
     * window. onResume and onStart mirror this by notifying it after super.
     */
    override fun onPause() {
        if (activity?.isInPictureInPictureMode != true) player?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        player?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        player?.saveState(outState)
    }

    override fun onStart() {
        super.onStart()
        player?.start()
    }

    override fun onStop() {
        player?.stop()
        super.onStop()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        createdPlayer?.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }
}
