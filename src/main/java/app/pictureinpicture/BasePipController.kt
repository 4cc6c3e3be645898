/*
 * Keeps an activity's picture-in-picture parameters in step with a player and the content it
 * shows, and leaves the on-screen actions and the control listener to subclasses. attach stores
 * the player and content and points the broadcast receiver at the subclass listener. It then
 * registers that receiver once and sets the aspect ratio and source rect hint from the player
 * view, either now or after its next layout. Last, it calls updateParams, which rebuilds the
 * actions through createActions and auto-enter through isAutoEnterEnabled for a given status.
 * reset detaches the listener and drops the player but leaves content set.
 */
package app.pictureinpicture

import android.app.Activity
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.util.Rational
import android.view.View
import androidx.core.content.ContextCompat
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.player.Player2
import fr.m6.m6replay.media.queue.item.pictureinpicture.PictureInPictureBroadcastReceiver
import java.util.Collections
import java.util.WeakHashMap

abstract class BasePipController<Content : PipContent>(
    private val broadcastReceiver: PictureInPictureBroadcastReceiver
) : PipController<Content> {
    /**
     * Set by attach and read at callback time by the subclass listeners and createActions; reset
     * leaves it as it was.
     */
    protected var content: Content? = null
    /**
     * Set by attach and cleared by reset, so listener callbacks that guard on it do nothing once
     * reset has run.
     */
    protected var player: Player2<*>? = null

    /**
     * The fields are assigned before createListener and updateParams run, since both read them
     * through the subclass.
     */
    final override fun attach(activity: Activity?, player: Player2<*>?, content: Content?) {
        this.content = content
        this.player = player

        // Replaces any listener set earlier on this receiver, so controls reach the controller
        // that attached last.
        broadcastReceiver.listener = createListener()
        // Nothing else registers the receiver for the "pip_control" broadcasts of PipActions; it
        // is registered once, on the application context, for the receiver's lifetime.
        activity?.let { registerReceiver(it.applicationContext) }

        // Only set the aspect ratio if the view is laid out
        player?.view?.let { playerView ->
            if (playerView.isLaidOut && !playerView.isLayoutRequested) {
                // PictureInPictureParams needs API 26 (O), and the params are left alone while the
                // activity is already in picture-in-picture mode.
                if (
                    SDK_INT >= Build.VERSION_CODES.O &&
                    (activity == null || !activity.isInPictureInPictureMode)
                ) {
                    val params = PictureInPictureParams.Builder()

                    // For a 1920x1080 view this is 1920/1080, a 16:9 ratio.
                    val aspectRatio = Rational(player.view!!.width, player.view!!.height)
                    val sourceRect = Rect()
                    // Fills sourceRect with the part of the view visible on screen, in root view
                    // coordinates, which the system uses as the hint for the enter animation.
                    player.view!!.getGlobalVisibleRect(sourceRect)

                    params.run {
                        setAspectRatio(aspectRatio)
                        setSourceRectHint(sourceRect)
                    }

                    activity?.setPictureInPictureParams(params.build())
                }
            } else {
                // Listen for view layout changes to set the picture-in-picture aspect ratio
                playerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    // Runs after the pending layout, when width and height hold their laid-out
                    // values.
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed on its first call, so the ratio is set once per attach rather
                        // than on every later layout change.
                        view.removeOnLayoutChangeListener(this)

                        if (SDK_INT >= Build.VERSION_CODES.O && (activity == null || !activity.isInPictureInPictureMode)) {
                            val params = PictureInPictureParams.Builder()

                            val aspectRatio = Rational(player.view!!.width, player.view!!.height)
                            val sourceRect = Rect()
                            player.view!!.getGlobalVisibleRect(sourceRect)

                            params.run {
                                setAspectRatio(aspectRatio)
                                setSourceRectHint(sourceRect)
                            }

                            activity?.setPictureInPictureParams(params.build())
                        }
                    }
                })
            }
        }

        // Runs right away, before any deferred layout callback; the status is null when no player
        // was passed.
        updateParams(activity, player?.status)
    }

    /**
     * Empties the actions and, on API 31 (S) and later, turns auto-enter off; the receiver itself
     * stays registered.
     */
    final override fun reset(activity: Activity?) {
        broadcastReceiver.listener = null
        player = null

        if (activity != null && SDK_INT >= Build.VERSION_CODES.O) {
            val params = PictureInPictureParams.Builder()
            params.setActions(listOf())

            if (SDK_INT >= Build.VERSION_CODES.S) {
                params.setAutoEnterEnabled(false)
            }

            activity.setPictureInPictureParams(params.build())
        }
    }

    /**
     * Seek and buffering statuses return early, so the previous actions, such as the play/pause
     * icon, stay as they were through these transient states; a null status is not in the list and
     * goes through.
     */
    final override fun updateParams(activity: Activity?, status: PlayerState.Status?) {
        if (listOf(
                PlayerState.Status.SEEK_START,
                PlayerState.Status.SEEK_END,
                PlayerState.Status.BUFFERING_START,
                PlayerState.Status.BUFFERING_END
            ).contains(status)
        ) {
            return
        }

        if (activity != null && SDK_INT >= Build.VERSION_CODES.O) {
            // On ERROR only the actions are set; auto-enter is not touched in this branch.
            if (status == PlayerState.Status.ERROR) {
                // Clear the actions if an error occurs
                val params: PictureInPictureParams = PictureInPictureParams.Builder()
                    .setActions(emptyList<RemoteAction>())
                    .build()

                activity.setPictureInPictureParams(params)
            } else {
                val params = PictureInPictureParams.Builder()
                params.setActions(createActions(activity, status))

                // setAutoEnterEnabled exists from API 31 (S).
                if (SDK_INT >= Build.VERSION_CODES.S) {
                    params.setAutoEnterEnabled(isAutoEnterEnabled(status))
                }

                activity.setPictureInPictureParams(params.build())
            }
        }
    }

    /**
     * add returns true only the first time a given receiver instance is added, so repeated attach
     * calls, from this or another controller sharing the receiver, register it once.
     * RECEIVER_NOT_EXPORTED limits it to broadcasts from this app, such as those sent by the
     * PendingIntents that PipActions builds.
     */
    private fun registerReceiver(context: Context) {
        synchronized(registeredReceivers) {
            if (registeredReceivers.add(broadcastReceiver)) {
                ContextCompat.registerReceiver(
                    context,
                    broadcastReceiver,
                    IntentFilter("pip_control"),
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }
        }
    }

    /**
     * Called on every attach; the result becomes the receiver's listener.
     */
    abstract fun createListener(): PictureInPictureBroadcastReceiver.PictureInPictureListener
    /**
     * Called by updateParams for each status other than seek, buffering and ERROR, on API 26 and
     * later.
     */
    abstract fun createActions(context: Context, status: PlayerState.Status?): List<RemoteAction>

    /**
     * Weak keys let a receiver's entry go once nothing else references it; the lock in
     * registerReceiver guards the set, since WeakHashMap is not thread-safe.
     */
    private companion object {
        // The live and local controllers share the singleton receiver: one registration each.
        val registeredReceivers: MutableSet<BroadcastReceiver> =
            Collections.newSetFromMap(WeakHashMap<BroadcastReceiver, Boolean>())
    }
}
