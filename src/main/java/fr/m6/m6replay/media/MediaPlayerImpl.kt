/*
 * Hosts a media player screen. It builds a Queue from a MediaItem on a background AsyncTask, then
 * lets that queue drive playback while it swaps the player component, the control overlay and the
 * splash and loading views inside one inflated layout. Queue status changes are mapped onto its
 * own MediaPlayer.Status and sent to status listeners, and a completed queue moves the item to its
 * next position and builds a new queue. Controls and player components come from the Toothpick
 * scope and are cached per class in the ViewHolder. Call onCreate before any playback call,
 * because play, pause and resume use the handler it creates; call onCreateView before the show and
 * hide methods, which do nothing or throw without views.
 */
package fr.m6.m6replay.media

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.core.view.GestureDetectorCompat

import com.squareup.picasso.Picasso

import fr.m6.m6replay.analytics.TaggingPlanSet
import fr.m6.m6replay.drawable.BundleDrawable
import fr.m6.m6replay.media.anim.bounds.AbstractAnimatedBoundsPresenter
import fr.m6.m6replay.media.anim.bounds.BoundsLocker
import fr.m6.m6replay.media.anim.bounds.BoundsPresenter
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter
import player.PlayerComponent
import fr.m6.m6replay.media.control.Control
import fr.m6.m6replay.media.control.PlayerControl
import fr.m6.m6replay.media.control.QueueItemControl
import fr.m6.m6replay.media.item.MediaItem
import fr.m6.m6replay.media.player.Player2
import app.resource.MediaSourceItem
import app.playback.MediaPlayerController
import fr.m6.m6replay.media.presenter.ActivityPresenter
import fr.m6.m6replay.media.presenter.Presenter
import fr.m6.m6replay.media.queue.Queue
import fr.m6.m6replay.media.queue.item.QueueItem
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.widget.MaxHeightFrameLayout
import fr.m6.m6replay.widget.interceptor.TouchInterceptorRelativeLayout

import hu.welnovik.android.rtlmost.R

import java.util.concurrent.CopyOnWriteArrayList


import toothpick.Scope

import android.support.v4.media.session.MediaSessionCompat
import app.animation2.AnimationController
import app.animation2.BaseAnimationController
import app.glue.DispatchingListener
import capabilities.PlayerCapabilities
import fr.m6.m6replay.widget.interceptor.OnDispatchTouchEventListener
import playback.sources.ExoPlayerAdapter

/**
 * Default implementation of the [MediaPlayer] and [MediaPlayerController] interfaces.
 *
 * When using it directly, you need to call its [onCreate] and [onCreateView] at the appropriate times.
 */
class MediaPlayerImpl(
        val mContext: Context,
        val mScope: Scope,
        @set:JvmName("setHandleKeyEvents") var mHandleKeyEvents: Boolean) : MediaPlayer, MediaPlayerController, Queue.StatusListener,
        Presenter.OnVisibilityChangedListener, Presenter.OnLocationOnScreenChangedListener,
        FullScreenable.OnFullScreenModeChangedListener, Detachable.OnDetachedModeChangedListener {

    /**
     * Comes from the scope. Its state object is moved from player to player as a status listener
     * in showPlayer and showSplash, so only the shown player reports to it.
     */
    val mAudioFocusManager: PlaybackController = mScope.getInstance(PlaybackController::class.java)

    /**
     * A copy-on-write list, so setStatus can go on iterating while a listener adds or removes
     * listeners during dispatch.
     */
    val mListeners = CopyOnWriteArrayList<MediaPlayer.StatusListener>()

    /**
     * Stays null until onCreate runs, so play, start, pause, resume and onDestroyView throw on
     * their !! before then.
     */
    var mHandler: Handler? = null
    var mMediaItem: MediaItem? = null
    var mQueue: Queue? = null
    var mQueueAsyncTask: QueueAsyncTask? = null
    /**
     * Starts EMPTY. It changes only through setStatus, except when onCreate restores it directly
     * from saved state without notifying listeners.
     */
    var mStatus: MediaPlayer.Status = MediaPlayer.Status.EMPTY
    /**
     * Stored so players created later in getPlayerComponent get the same volume as those already
     * cached.
     */
    var mVolume = 1f
    var mPresenter: Presenter? = null
    @set:JvmName("setBoundsPresenter") var mBoundsPresenter: BoundsPresenter? = null
    @set:JvmName("setSideViewPresenter") var mSideViewPresenter: SideViewPresenter? = null
    @set:JvmName("setTouchEventsEnabled") var mTouchEventsEnabled = true
    @set:JvmName("setResetOnBackPress") var mResetOnBackPress = true
    /**
     * Read when a queue finishes loading, in QueueAsyncTask.onPostExecute. Changing it affects
     * only queues loaded afterwards.
     */
    var mAutoplay = true
    val mAnimationController: AnimationController = BaseAnimationController()
    /**
     * Holder of the main view that contains both the player and the controls.
     */
    var mHolder: ViewHolder? = null

    /**
     * Kept even while no views exist, so onCreateView can apply the latest background set through
     * setMediaPlayerBackground.
     */
    var mBackgroundDrawable: Drawable? = ColorDrawable(Color.BLACK)

    /**
     * Registered only while the presenter is visible (see onVisibilityChanged). It caps the bottom
     * side view in portrait so the content keeps room above it.
     */
    val mBottomMaxHeightGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // In landscape it returns early and leaves the last cap in place.
            val orientation = mContext.resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return
            }

            // The cap is updated only when a player view or a splash view exists to size against.
            val player = getCurrentPlayer()
            val view = if (player != null) player.view else getSplash()

            if (view != null) {
                mHolder!!.let {
                    val content = it.contentView
                    // The height left after a 16:9 area over the full content width, minus a 10 px
                    // margin. For example, a 1080x1000 content gives 1000 - 607 - 10 = 383.
                    var maxHeight = content.height -
                            (sMaxHeightBottomViewWidthToHeightRatio * content.width).toInt() -
                            sMinHeightDiffBetweenBottomViewAndContent
                    // Clamped so a wide, short content never gives a negative maximum height.
                    maxHeight = Math.max(0, maxHeight)
                    if (it.bottomSideViewGroup.maxHeight != maxHeight) {
                        it.bottomSideViewGroup.maxHeight = maxHeight
                    }
                }
            }
        }
    }


    /**
     * Focus loss pauses through pause() (app.playback.AudioFocusListener calls it), which needs the
     * handler from onCreate().
     */
    init {
        // Audio focus events reach this player through the listener added here, so a focus loss
        // pauses playback.
        mAudioFocusManager.addListener(DispatchingListener(this, 0))
    }


    /**
     * With no current presenter, the argument must be non-null. It is adopted and this player
     * registers for its visibility, location, full-screen and detached-mode events. Those
     * registrations happen only in that first branch.
     */
    fun setPresenter(presenter: Presenter?) {
        // When replacing a presenter, playback is paused around the swap and resumed only if the
        // queue was PLAYING before.
        if (mPresenter != null) {
            var wasPlaying = false

            val queue = mQueue
            if (queue != null && queue.status == Queue.Status.PLAYING) {
                wasPlaying = true
            }

            if (wasPlaying) {
                pause()
            }

            if (presenter != null) {
                presenter.replace(mPresenter!!)
                mPresenter = presenter

                if (wasPlaying) {
                    resume()
                }
            } else {
                // Passing null hides the old presenter and leaves the player with none.
                mPresenter!!.hide()
                mPresenter = null
            }
        } else {
            presenter!!.let {
                it.addOnVisibilityChangedListener(this)
                it.addOnLocationOnScreenChangedListener(this)
                it.addOnFullScreenModeChangedListener(this)
                it.addOnDetachedModeChangedListener(this)
                mPresenter = it
            }
        }
    }

    fun getPresenter(): Presenter? = mPresenter

    fun setFullScreen(isFullScreen: Boolean) {
        val presenter = mPresenter
        presenter?.setFullScreen(isFullScreen)
    }

    fun isFullScreen() = mPresenter?.isFullScreen == true

    override fun toggleFullScreen() {
        val presenter = mPresenter
        presenter?.toggleFullScreen()
    }

    fun canToggleFullScreen() = mPresenter?.canToggleFullScreen() == true

    fun getBoundsPresenter(): BoundsPresenter? = mBoundsPresenter

    fun getSideViewPresenter() = mSideViewPresenter

    /**
     * Changes the item's position, and rebuilds the queue only when setPosition reports a change.
     * The old queue and any pending build are torn down first.
     */
    fun setCurrentIndex(index: Int) {
        mMediaItem?.let {
            if (it.setPosition(index)) {
                destroyQueue()
                mQueueAsyncTask = QueueAsyncTask(it)
                mQueueAsyncTask!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }
        }
    }

    /**
     * Returns -1 without an item, so next() then asks for index 0 and setCurrentIndex does
     * nothing.
     */
    fun getCurrentIndex() = mMediaItem?.position ?: -1

    /**
     * The previous item is always released, even if the same instance is passed again.
     */
    fun setMediaItem(mediaItem: MediaItem?) {
        // Release previous item
        mMediaItem?.release()

        mMediaItem = mediaItem
    }

    fun getMediaItem(): MediaItem? = mMediaItem

    /**
     * Has an activity only when the presenter is an ActivityPresenter; otherwise it is null.
     */
    override fun getActivity(): Activity? = (mPresenter as? ActivityPresenter)?.activity

    override fun addStatusListener(listener: MediaPlayer.StatusListener) {
        // Skips duplicates, so each listener is notified once per status change.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener)
        }
    }

    override fun removeStatusListener(listener: MediaPlayer.StatusListener) {
        mListeners.remove(listener)
    }

    fun addOnFullScreenModeChangedListener(listener: FullScreenable.OnFullScreenModeChangedListener) {
        mPresenter?.addOnFullScreenModeChangedListener(listener)
    }

    fun removeOnFullScreenModeChangedListener(listener: FullScreenable.OnFullScreenModeChangedListener) {
        mPresenter?.removeOnFullScreenModeChangedListener(listener)
    }

    fun getHandler(): Handler? = mHandler

    override fun getContext(): Context = mContext

    override fun getScope(): Scope = mScope

    fun getBackgroundViewGroup() = mHolder?.backgroundViewGroup

    fun getSplash() = mHolder?.splashImageView

    fun getMediaPlayerViews(): MediaPlayerViews? = mHolder

    /**
     * The currently attached [Control].
     */
    val currentControl: Control?
        get() = mHolder?.currentControl

    /**
     * The currently attached [PlayerComponent].
     */
    val currentPlayerComponent: PlayerComponent<*>?
        get() = mHolder?.currentPlayerComponent

    /**
     * Is null when no player component is shown, for example while the splash is displayed.
     */
    fun getCurrentPlayer(): Player2<*>? = currentPlayerComponent?.player

    override fun getStatus(): MediaPlayer.Status = mStatus

    // The built MediaPlayer and MediaPlayerController, over this player's own members

    override fun getSideView(): SideViewPresenter? = mSideViewPresenter

    /**
     * No media session is opened for this player.
     */
    override fun getMediaSession(): MediaSessionCompat? = null

    override fun getPlayerCapabilities(): PlayerCapabilities? = null

    override fun getAnalytics(): AnimationController = mAnimationController

    override fun getCurrentItem(): MediaItem? = mMediaItem

    override fun load(item: MediaItem) = play(item)

    /**
     * Resumes a paused queue; otherwise it goes through start(), which acts only on stopped or
     * completed states.
     */
    override fun play() = if (mQueue?.status == Queue.Status.PAUSED) resume() else start()

    override fun getPosition(): Int = getCurrentIndex()

    override fun seekTo(position: Int) {
        getCurrentPlayer()?.seekTo(position.toLong())
    }

    override fun release() = reset()

    override fun isPlaying(): Boolean = mStatus == MediaPlayer.Status.PLAYING

    override fun setAutoplay(autoplay: Boolean) {
        mAutoplay = autoplay
    }

    /**
     * Active means any status other than EMPTY or STOPPED, so PAUSED and COMPLETED both count as
     * active.
     */
    override fun isActive(): Boolean = mStatus != MediaPlayer.Status.EMPTY && mStatus != MediaPlayer.Status.STOPPED

    override fun showLoading() = showLoading(null)

    override fun isInPictureInPictureMode(): Boolean = getActivity()?.isInPictureInPictureMode == true

    /**
     * A null default path becomes an empty string for showSplash.
     */
    override fun loadCastImage(imageUrl: String?, defaultImagePath: String?) = showSplash(imageUrl, defaultImagePath ?: "")

    // What MediaPlayerView hands on

    fun getVolume(): Float = mVolume

    fun setVolume(volume: Float) {
        mVolume = volume
        // The volume reaches only cached players that are ExoPlayerAdapter instances; other player
        // types keep their own volume.
        mHolder?.playerComponentMap?.values?.forEach { (it.player as? ExoPlayerAdapter<*>)?.setVolume(volume) }
    }

    /**
     * The background is stored for later views and is also applied at once if views already exist.
     */
    fun setMediaPlayerBackground(drawable: Drawable?) {
        mBackgroundDrawable = drawable
        mHolder?.contentView?.background = drawable
    }

    fun setMediaPlayerBackgroundColor(color: Int) = setMediaPlayerBackground(ColorDrawable(color))

    fun onConfigurationChanged(newConfig: Configuration) {
        mPresenter?.onConfigurationChanged(newConfig)
        currentControl?.onConfigurationChanged(newConfig)
    }

    /**
     * Does nothing when the current control is already an instance of the requested class.
     * Otherwise it hides the current control, then gets or creates the new one and shows it.
     */
    fun <ControlType : Control> showControl(controlClass: Class<ControlType>, function: Function1<in ControlType, Unit>) {
        val c = currentControl
        if (c == null || !controlClass.isAssignableFrom(c.javaClass)) {
            var newControl: Control? = null

            // First, hide the current control
            hideControl()

            // Without views no control is created, and currentControl stays unset.
            val h = mHolder

            if (h != null) {
                // And set the new one
                newControl = h.controlsMap[controlClass]
                // Creation or init failures are swallowed. The control then stays null and is not
                // cached, so the next call asks the scope again.
                if (newControl == null) {
                    // Might throw an Exception if the control is not provided
                    try {
                        newControl = mScope.getInstance(controlClass)
                    } catch (e: Exception) {
                    }

                    if (newControl != null) {
                        try {
                            newControl.init(this, this)
                            h.controlsMap[controlClass] = newControl
                            // The control is also cached under its concrete class, so a later
                            // lookup by either that class or the requested class finds the same
                            // instance.
                            if (newControl.javaClass != controlClass) {
                                h.controlsMap[newControl.javaClass] = newControl
                            }
                        } catch (e: Exception) {
                        }

                    }
                }
            }

            // Setup it
            val controlView = newControl?.view

            // The callback runs after the view is added and before setup(), so anything it
            // configures is in place when setup runs.
            if (h != null) {
                if (controlView != null) {
                    h.controlViewGroup.addView(controlView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    function.invoke(newControl as ControlType)

                    h.controlViewGroup.visibility = View.VISIBLE
                    newControl?.setup()
                } else {
                    // A class that yields no control or no view collapses the control area.
                    // currentControl is then set to that control or to null.
                    h.controlViewGroup.visibility = View.GONE
                }
            }

            // Show it
            h?.currentControl = newControl
        }
    }

    /**
     * The wrapped callback runs in this order: attach(queueItem), setPlayer(player), then the
     * caller's function.
     */
    fun <ControlType : PlayerControl> showControl(controlClass: Class<ControlType>,
                                                           queueItem: QueueItem,
                                                           player: Player2<*>,
                                                           function: Function1<in ControlType, Unit>) {
        val playerFunction: Function1<ControlType, Unit> = { control ->
            control.setPlayer(player)
            function.invoke(control)
        }
        showControl(controlClass, queueItemFunction(queueItem, playerFunction))
    }

    fun <ControlType : QueueItemControl> showControl(controlClass: Class<ControlType>,
                                                              queueItem: QueueItem,
                                                              function: Function1<in ControlType, Unit>) {
        showControl(controlClass, queueItemFunction(queueItem, function))
    }

    /**
     * Wraps the given function so that the control gets attached to the given [QueueItem] first.
     */
    private fun <ControlType : QueueItemControl> queueItemFunction(queueItem: QueueItem,
                                                                   function: Function1<in ControlType, Unit>): Function1<ControlType, Unit> = { control ->
        control.attach(queueItem)
        function.invoke(control)
    }

    /**
     * The control of the given class, made and set up once as [showControl] makes it, without
     * showing it; null for a null class or one the scope cannot make (the clip queue items' call).
     */
    fun <ControlType : Control> getControl(controlClass: Class<ControlType>?): ControlType? {
        // Unlike showControl, a failure during init here also returns null and caches nothing,
        // because the cache is written only after init succeeds.
        val h = mHolder
        if (controlClass == null || h == null) return null
        h.controlsMap[controlClass]?.let { return it as ControlType }
        return try {
            mScope.getInstance(controlClass).also {
                it.init(this, this)
                h.controlsMap[controlClass] = it
                h.controlsMap[it.javaClass] = it
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Shows the control of the given class (made by [getControl] or here), as the clip queue items
     * do once they set it up; a null class shows nothing.
     */
    fun <ControlType : Control> showControl(controlClass: Class<ControlType>?) {
        if (controlClass != null) showControl(controlClass) { }
    }

    /**
     * Resets the control and detaches it from its queue item before its view is removed. A later
     * showControl for the same class reuses the cached instance.
     */
    fun hideControl() {
        val control = currentControl
        if (control != null) {
            control.reset()
            val queueItemControl = control as? QueueItemControl
            queueItemControl?.detach()

            mHolder?.controlViewGroup?.removeAllViews()
            mHolder?.currentControl = null
        }
    }

    /**
     * The cast is unchecked; the caller's class fixes the resource type.
     */
    fun <PlayerResourceType : MediaSourceItem> getPlayer(playerComponentClass: Class<out PlayerComponent<PlayerResourceType>>): Player2<PlayerResourceType>? {
        return getPlayerComponent(playerComponentClass)?.player as Player2<PlayerResourceType>?
    }

    /**
     * Finds (and instantiate if necessary) the given player component class.
     *
     * @param playerComponentClass component class to find
     * @return the replay player component or null if not found
     */
    fun getPlayerComponent(playerComponentClass: Class<out PlayerComponent<*>>): PlayerComponent<*>? {
        val holder = mHolder ?: return null

        var playerComponent: PlayerComponent<*>? = holder.playerComponentMap[playerComponentClass]
        // Cache miss: the component is requested from the scope, and its player is created when it
        // has none.
        if (playerComponent == null) {
            // Might throw an Exception if the player is not provided
            try {
                playerComponent = mScope.getInstance(playerComponentClass)
            } catch (e: Exception) {
            }

            if (playerComponent != null) {
                try {
                    // A newly created player gets the current volume before it is used.
                    if (playerComponent.player == null) {
                        playerComponent.createPlayer()
                        (playerComponent.player as? ExoPlayerAdapter<*>)?.setVolume(mVolume)
                    }
                    // The component is cached only after player creation succeeds. If createPlayer
                    // throws, the component is still returned but not cached.
                    holder.playerComponentMap[playerComponentClass] = playerComponent
                } catch (e: Exception) {
                }

            }
        }
        return playerComponent
    }

    /**
     * Attaches the component to the player view group without making it current, so it is not
     * detached by showSplash or a later showPlayer.
     */
    fun preparePlayer(playerComponentClass: Class<out PlayerComponent<*>>) {
        val p = getPlayerComponent(playerComponentClass)
        val v = mHolder?.playerViewGroup
        if (v != null && p != null) {
            p.attach(v)
        }
    }

    /**
     * Needs views (mHolder!!). The old player stops reporting to the audio focus state, is
     * detached, and the new one is refreshed into the same view group.
     */
    fun showPlayer(playerComponentClass: Class<out PlayerComponent<*>>) {
        // If player is already there, this is the same.
        val c = currentPlayerComponent
        // Showing the same class, or a subclass of what is already shown, does nothing.
        if (c != null && playerComponentClass.isAssignableFrom(c.javaClass)) {
            return
        }

        // First, hide the currently playing player
        if (c != null) {
            // AudioFocusManager removing old listener
            getCurrentPlayer()?.removeStatusListener(mAudioFocusManager.getState())

            c.detach(mHolder!!.playerViewGroup)
        }

        // And set the new one
        val newPlayerComponent = getPlayerComponent(playerComponentClass)

        // The splash is hidden only when a new component exists. Otherwise currentPlayerComponent
        // becomes null and the splash stays as it was.
        if (newPlayerComponent != null) {
            // Remove splash
            mHolder?.let {
                it.splashImageView.setImageBitmap(null)
                it.splashImageView.visibility = View.GONE
            }
            // Show it
            newPlayerComponent.refresh(mHolder!!.playerViewGroup)
        }

        // Save it
        mHolder?.currentPlayerComponent = newPlayerComponent

        // Refresh layout
        mHolder!!.playerViewGroup.invalidate()
        // Goes after the new component is saved, so the audio focus listener is attached to the
        // player now shown.
        getCurrentPlayer()?.addStatusListener(mAudioFocusManager.getState())
    }

    /**
     * Loads the default splash from bundled resources as an RGB_565 bitmap. A remote splash URL is
     * loaded with Picasso, with the default image as its placeholder. Either way the current
     * player is then taken down by showSplash().
     */
    fun showSplash(splashUrl: String?, defaultSplashUrl: String) {
        val context = mContext
        val scaleMode = BundleDrawable.ScaleMode.CENTER
        val bitmapConfig = Bitmap.Config.RGB_565
        val bitmap = BundleDrawable.loadBitmap(context, defaultSplashUrl, bitmapConfig)
        // Color.TRANSPARENT has alpha 0, so this test reduces to bitmap == null: no drawable is
        // made when the default image fails to load.
        val drawable: BundleDrawable? = if (bitmap == null && (Color.TRANSPARENT shr 24 and 0xff) == 0) {
            null
        } else {
            // Create drawable
            BundleDrawable(BitmapDrawable(context.resources, bitmap),
                    Color.TRANSPARENT, scaleMode)

        }
        val imageView = getSplash()
        if (imageView != null) {
            // With an empty or null URL, the default drawable, possibly null, is set directly.
            if (!TextUtils.isEmpty(splashUrl)) {
                val creator = Picasso.get().load(splashUrl!!)
                if (drawable != null) creator.placeholder(drawable)
                creator.into(imageView, null)
            } else {
                imageView.setImageDrawable(drawable)
            }
            // Show splash
            showSplash()
        }
    }

    /**
     * Detaches the current player, unhooks it from audio focus and clears currentPlayerComponent,
     * then makes the splash visible.
     */
    fun showSplash() {
        val c = currentPlayerComponent
        if (c != null) {
            // AudioFocusManager removing old listener
            getCurrentPlayer()?.removeStatusListener(mAudioFocusManager.getState())

            // Hide the currently playing player
            c.detach(mHolder!!.playerViewGroup)
        }

        // Save not playing player
        if (mHolder != null) {
            mHolder!!.currentPlayerComponent = null
        }

        // Show splash
        val splashImageView = getSplash()
        if (splashImageView != null) {
            splashImageView.visibility = View.VISIBLE
            // Refresh layout
            mHolder!!.playerViewGroup.invalidate()
        }


    }

    /**
     * Tints the spinner with the theme color of the given service, unless the z_enabled resource
     * is true. It does nothing before onCreateView.
     */
    fun showLoading(service: Service?) {
        val holder = mHolder
        if (holder != null) {
            // mutate() gives this ProgressBar its own drawable state, so the tint does not spread
            // to other users of the same drawable.
            if (!mContext.resources.getBoolean(R.bool.z_enabled)) {
                // tint
                holder.loadingView.indeterminateDrawable
                        .mutate()
                        .setColorFilter(Service.getTheme(service).mH3Color,
                                PorterDuff.Mode.SRC_ATOP)
            }
            // show loading
            holder.loadingView.visibility = View.VISIBLE
        }
    }

    /**
     * Clears the tint as well as hiding the spinner, so the next showLoading starts untinted when
     * tinting is off.
     */
    fun hideLoading() {
        val holder = mHolder
        if (holder != null) {
            // hide loading
            holder.loadingView.visibility = View.GONE
            // un-tint loading image
            holder.loadingView.indeterminateDrawable
                    .mutate()
                    .setColorFilter(null)
        }
    }

    /**
     * Posted to the handler, so setting the item and starting happen on the handler's thread,
     * after the current message.
     */
    fun play(mediaItem: MediaItem) {
        mHandler!!.post(object : Runnable {
            override fun run() {
                setMediaItem(mediaItem)
                start()
            }
        })
    }

    /**
     * Acts only on stopped or completed states. A stopped queue is restarted; a completed one, or
     * a completed item with no queue, moves to the next position; a stopped player with no queue
     * rebuilds the queue for the current item.
     */
    fun start() {
        // When QueueAsyncTask is already running, we just wait for its completion
        val asyncTaskIsRunning = if (mQueueAsyncTask != null) {
            !mQueueAsyncTask!!.isCancelled &&
                    (mQueueAsyncTask!!.status == AsyncTask.Status.PENDING || mQueueAsyncTask!!.status == AsyncTask.Status.RUNNING)
        } else {
            false
        }

        // While a queue build is pending or running, start does nothing; onPostExecute decides
        // whether to start the new queue.
        if (!asyncTaskIsRunning) {
            val queue = mQueue
            if (queue != null) {
                when (queue.status) {
                    Queue.Status.STOPPED -> mHandler!!.post { mQueue?.start() }
                    Queue.Status.COMPLETED -> next()
                    else -> {
                    }
                }
            } else {
                when (mStatus) {
                    MediaPlayer.Status.STOPPED -> restart()
                    MediaPlayer.Status.COMPLETED -> next()
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Executes the [QueueAsyncTask] to create current queue.
     * @param mediaItem item for which to create current queue
     */
    fun executeQueueAsyncTask(mediaItem: MediaItem) {
        // Tears down the old queue and any pending build before a new build begins, so only one
        // task is ever stored in mQueueAsyncTask.
        destroyQueue()
        mQueueAsyncTask = QueueAsyncTask(mediaItem)
        mQueueAsyncTask!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Cancels [mQueueAsyncTask].
     *
     * @param destroyMediaItem whether the media item may be reset
     */
    fun cancelQueueAsyncTask(destroyMediaItem: Boolean) {
        // Nothing happens, including no status change, when no build is in progress.
        if (mQueueAsyncTask != null) {
            mQueueAsyncTask!!.cancel(true)
            mQueueAsyncTask = null

            // A cancelled build always leaves the player STOPPED.
            setStatus(MediaPlayer.Status.STOPPED)

            if (destroyMediaItem) {
                mMediaItem?.let {
                    // Only when no queue exists: the item is stepped back with previous(), and
                    // reset when that returns false.
                    if (mQueue == null && !it.previous()) {
                        it.reset()
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the queue from the item's current position; without an item it does nothing.
     */
    fun restart() {
        mMediaItem?.let {
            executeQueueAsyncTask(it)
        }
    }

    /**
     * Also moves the item back (see cancelQueueAsyncTask), hides the presenter and stops every
     * cached player, including ones not currently shown.
     */
    override fun stop() {
        cancelQueueAsyncTask(true)
        mQueue?.stop()
        mPresenter?.hide()
        mHolder?.let {
            for (component in it.playerComponentMap.values) {
                val player = component.player
                if (player != null) {
                    player.stop()
                }
            }
        }
    }

    /**
     * Pause the player
     */
    override fun pause() {
        // A pending resume is dropped, so a pause that follows resume() wins even if the resume
        // has not run yet.
        mHandler!!.removeCallbacks(resumeRunnable)
        // When only a build is running, the status becomes PAUSED, which stops onPostExecute from
        // autostarting the new queue.
        if (mQueue != null) {
            mQueue?.pause()
        } else if (mQueueAsyncTask != null) {
            setStatus(MediaPlayer.Status.PAUSED)
        }

        currentControl?.onPause()
    }

    /**
     * Resumes a paused queue through the handler. With no queue, or a completed one, it moves to
     * the next position; while playing it does nothing.
     */
    fun resume() {
        // If the queue is paused
        if (mQueue?.status == Queue.Status.PAUSED) {
            mHandler!!.post(resumeRunnable)
        } else if (mQueue == null || mQueue?.status == Queue.Status.COMPLETED) {
            next()
        }
        // Other case: the player is still running, do nothing
    }

    /**
     * A single instance, so pause() can remove it from the handler before it runs.
     */
    val resumeRunnable = object : Runnable {
        override fun run() {
            mQueue?.clear()
            currentControl?.onResume()
        }
    }

    /**
     * For example, at index 2 this asks for position 3. The queue is rebuilt only if the item
     * accepts that position.
     */
    fun next() {
        val index = getCurrentIndex()
        setCurrentIndex(index + 1)
    }

    /**
     * Leaves no item, queue or shown player behind, and reports EMPTY last, after the views are
     * cleared.
     */
    fun reset() {
        stop()
        destroyQueue()
        setMediaItem(null)
        clearViews()

        setStatus(MediaPlayer.Status.EMPTY)
    }


    /**
     * Creates the handler on the calling thread's looper and restores the item and status saved by
     * onSaveInstanceState.
     */
    fun onCreate(savedInstanceState: Bundle?) {
        mHandler = Handler()
        savedInstanceState?.let {
            setMediaItem(it.getParcelable(STATE_MEDIA_ITEM))
            // The saved int is an ordinal, so it must match the order of MediaPlayer.Status
            // entries.
            mStatus = MediaPlayer.Status.values()[it.getInt(STATE_STATUS)]
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun onCreateView(inflater: LayoutInflater,
                     container: ViewGroup?): View {
        val holder = ViewHolder(inflater.inflate(R.layout.media_player_impl, container, false))
        mHolder = holder
        mHolder?.let {
            it.contentView.background = mBackgroundDrawable
        }

        // The dispatch hook always returns false, so it never takes over dispatch. Interception
        // follows mTouchEventsEnabled.
        holder.contentView.setOnDispatchTouchEventListener(OnDispatchTouchEventListener { ev -> false })
        holder.contentView.setOnInterceptTouchEventListener { ev -> mTouchEventsEnabled }
        // While not STOPPED, every touch goes to both gesture detectors and is consumed. If one
        // throws, the touch is reported as unhandled.
        holder.contentView.setOnTouchListener(View.OnTouchListener { v, event ->
            if (mStatus != MediaPlayer.Status.STOPPED) {
                try {
                    holder.gestureDetector!!.onTouchEvent(event)
                    holder.scaleGestureDetector!!.onTouchEvent(event)
                    return@OnTouchListener true
                } catch (e: Exception) {
                    // Unexpected error
                }

            }
            false
        })

        // The detectors are assigned after the touch listener is installed, but before any touch
        // can arrive once the view is attached.
        holder.gestureDetector = GestureDetectorCompat(mContext, object : GestureDetector.SimpleOnGestureListener() {})
        holder.scaleGestureDetector = ScaleGestureDetector(mContext, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {})

        // Forward the back key to the current control
        holder.contentView.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Only the back key reaches dispatchKeyEvent; all other keys are left to the view.
                dispatchKeyEvent(keyCode, event)
            } else {
                false
            }
        }

        // The presenter and side view presenter get the new views before clearViews resets them to
        // the splash state.
        mPresenter?.setView(holder.contentView)

        mSideViewPresenter?.attach(mHolder, this)

        clearViews()

        return holder.contentView
    }

    /**
     * A PLAYING or LOADING status is saved as STOPPED. After a restore, start() with no queue
     * therefore takes the STOPPED path and rebuilds the queue.
     */
    fun onSaveInstanceState(outState: Bundle?) {
        outState?.let {
            it.putParcelable(STATE_MEDIA_ITEM, mMediaItem)
            it.putInt(STATE_STATUS, when (mStatus) {
                MediaPlayer.Status.PLAYING, MediaPlayer.Status.LOADING -> MediaPlayer.Status.STOPPED
                else -> mStatus
            }.ordinal)
        }
    }

    /**
     * Stops playback, detaches the views from the presenters, releases every cached player, drops
     * the holder and removes all pending handler callbacks.
     */
    fun onDestroyView() {
        stop()
        mPresenter?.let {
            it.setView(null)
        }
        mSideViewPresenter?.let {
            it.reset()
        }
        // Assumes the bounds presenter is an AbstractAnimatedBoundsPresenter; any other type fails
        // the cast here.
        mBoundsPresenter?.let {
            // Unlock all locked views and cancel all running animations
            val presenter = it as AbstractAnimatedBoundsPresenter<*>
            val boundsLocker: BoundsLocker = presenter.mBoundsLocker
            // The keys are copied first, because unlock and cancel change the maps being walked.
            for (view in boundsLocker.map.keys.toList()) {
                boundsLocker.unlock(view)
            }
            for (view in ArrayList(presenter.mMap.keys)) {
                presenter.cancel(view)
            }
        }

        mHolder?.let {
            // Release player
            for (component in it.playerComponentMap.values) {
                component.player?.release()
            }
            // With no holder, the cached controls and components go with it, and later
            // getPlayerComponent and getControl calls return null until onCreateView runs again.
            mHolder = null
        }

        mHandler!!.removeCallbacksAndMessages(null)
    }

    /**
     * Needs views (mHolder!!). The layout listener is added while the presenter is visible and
     * removed when it is hidden.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            mHolder!!.contentView.viewTreeObserver.addOnGlobalLayoutListener(mBottomMaxHeightGlobalLayoutListener)
        } else {
            mHolder!!.contentView.viewTreeObserver.removeOnGlobalLayoutListener(mBottomMaxHeightGlobalLayoutListener)
        }
    }

    /**
     * Forwards the full-screen change to the current control and reports it to the tagging plan.
     */
    override fun onFullScreenModeChanged(isFullScreen: Boolean) {
        currentControl?.onFullScreenModeChanged(isFullScreen)

        // Tagging plan
        TaggingPlanSet.reportPlayerFullscreenEvent(isFullScreen)
    }

    /**
     * Needs a presenter. Entering detached mode pauses the watch anchor, and leaving it resumes
     * the anchor.
     */
    override fun onDetachedModeChanged(isDetachedModeEnabled: Boolean) {
        if (isDetachedModeEnabled) {
            mPresenter!!.pauseWatchAnchor()
        } else {
            mPresenter!!.resumeWatchAnchor()
        }
    }

    override fun onLocationOnScreenChanged(left: Int, top: Int, right: Int, bottom: Int) {
        currentControl?.onLocationOnScreenChanged(left, top, right, bottom)
    }

    /**
     * Does nothing when the status is unchanged, so listeners hear each status once per change.
     */
    fun setStatus(status: MediaPlayer.Status) {
        if (mStatus != status) {
            mStatus = status

            for (listener in mListeners) {
                // Iteration runs over a snapshot; this check skips listeners removed by an earlier
                // listener during the same dispatch.
                if (mListeners.contains(listener)) {
                    listener.onStatusChanged(status)
                }
            }

            mHolder?.let {
                it.contentView.keepScreenOn = status === MediaPlayer.Status.LOADING
            }
        }
    }

    /**
     * Destroys the current [Queue].
     */
    fun destroyQueue() {
        // Be sure the async task is killed
        cancelQueueAsyncTask(false)

        // Release the queue
        if (mQueue != null) {
            mQueue?.stop()

            // The queue's links back to this player are cleared so the old queue no longer calls
            // into it.
            mQueue!!.playbackHost = null
            mQueue!!.mediaPlayer = null
            mQueue!!.addStatusListener(null)
            mQueue = null
        }
    }

    /**
     * Returns the views to their idle state: no control, the splash shown with no image, no
     * current player and no loading spinner.
     */
    fun clearViews() {
        hideControl()

        mHolder?.let {
            it.splashImageView.setImageBitmap(null)
            it.splashImageView.visibility = View.GONE
        }

        showSplash()

        hideLoading()
    }

    /**
     * Dispatches the given key event to the current [Control].
     *
     * @param keyCode the key code to dispatch
     * @param event   the event to dispatch
     * @return true if the event has been handled, false otherwise
     */
    fun dispatchKeyEvent(keyCode: Int, event: KeyEvent) = if (!mHandleKeyEvents) {
        // With key handling off, every key is reported as unhandled.
        false
    } else {
        var result = false

        // Keys are handled only while the presenter is visible.
        if (mPresenter?.isVisible == true) {
            // Back acts on key release. In full screen, the first press leaves full screen; a
            // later press resets the player when mResetOnBackPress is true.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (isFullScreen() && canToggleFullScreen()) {
                    setFullScreen(false)
                    result = true
                } else if (mResetOnBackPress) {
                    reset()
                    result = true
                }
            }

            // Keys not used above are dispatched to the current control's view, and its answer is
            // the result.
            if (!result) {
                val controlView = currentControl?.view
                result = controlView != null && event.dispatch(controlView, controlView.keyDispatcherState, controlView)
            }
        }

        result
    }

    /**
     * Events from a queue other than the current one are ignored.
     */
    override fun onStatusChanged(queue: Queue, state: Queue.Status) {
        if (queue == mQueue) {
            // Maps queue states onto player states. A COMPLETED queue stays PLAYING while the item
            // has a next entry and becomes COMPLETED only after the last one. Any state not listed
            // maps to EMPTY.
            var newStatus = MediaPlayer.Status.PLAYING
            when (state) {
                Queue.Status.STOPPED -> newStatus = MediaPlayer.Status.STOPPED
                Queue.Status.PAUSED -> newStatus = MediaPlayer.Status.PAUSED
                Queue.Status.COMPLETED -> if (!mMediaItem!!.hasNext()) {
                    newStatus = MediaPlayer.Status.COMPLETED
                }
                Queue.Status.PLAYING -> {
                }
                else -> newStatus = MediaPlayer.Status.EMPTY
            }

            setStatus(newStatus)
            // After a completed queue, the item moves to its next position, which rebuilds the
            // queue only if the position changes.
            if (state == Queue.Status.COMPLETED) {
                next()
            }
        }
    }

    /**
     * Builds one queue for one item: preparation on the main thread, buildQueue on a pool thread,
     * then installation back on the main thread.
     */
    inner class QueueAsyncTask(val mItem: MediaItem) : AsyncTask<Void, Void, Queue?>() {

        /**
         * Sets LOADING before initialization, so a pause() during the build can change it to
         * PAUSED and block autostart.
         */
        override fun onPreExecute() {
            setStatus(MediaPlayer.Status.LOADING)
            mItem.initialize(this@MediaPlayerImpl)
        }

        /**
         * Runs off the main thread, so buildQueue must not touch views.
         */
        override fun doInBackground(vararg arg: Void): Queue? {
            return mItem.buildQueue(this@MediaPlayerImpl)
        }

        /**
         * The item is told about the loaded queue only when the queue is non-null and the task was
         * not cancelled.
         */
        override fun onPostExecute(queue: Queue?) {
            if (queue != null && !isCancelled) mItem.onQueueLoaded(this@MediaPlayerImpl, queue)
            // A task that is not cancelled installs its queue and registers as its host and status
            // listener.
            if (!isCancelled) {
                mQueueAsyncTask = null
                mQueue = queue
                queue!!.playbackHost = this@MediaPlayerImpl
                queue.mediaPlayer = this@MediaPlayerImpl
                queue.addStatusListener(this@MediaPlayerImpl)

                // Autostart needs mAutoplay and a status still LOADING or PLAYING; a pause or stop
                // during the build leaves the queue unstarted.
                if (mAutoplay && (mStatus === MediaPlayer.Status.LOADING || mStatus === MediaPlayer.Status.PLAYING)) {
                    mQueue!!.start()
                }
            } else {
                // For a cancelled task, the status becomes EMPTY only when no queue and no newer
                // build exist.
                if (mQueue == null && mQueueAsyncTask == null) {
                    setStatus(MediaPlayer.Status.EMPTY)
                }
            }
        }
    }

    /**
     * Holder for all views which compose media player.
     */
    class ViewHolder(view: View) : MediaPlayerViews {
        /**
         * All views are looked up once in init from the inflated layout; the root itself must be a
         * TouchInterceptorRelativeLayout.
         */
        override var contentView: TouchInterceptorRelativeLayout
        override var playerViewGroup: RelativeLayout
        override var controlViewGroup: FrameLayout
        var loaderViewGroup: FrameLayout
        var splashImageView: ImageView
        var loadingView: ProgressBar
        var backgroundViewGroup: RelativeLayout
        override var rightSideViewGroup: FrameLayout
        override var bottomSideViewGroup: MaxHeightFrameLayout
        var currentControl: Control? = null
        var currentPlayerComponent: PlayerComponent<*>? = null
        /**
         * One control instance per class. Both the requested and the concrete class can point to
         * the same control.
         */
        var controlsMap: MutableMap<Class<out Control>, Control> = HashMap()
        /**
         * One component per class. Players here are stopped by stop() and released by
         * onDestroyView.
         */
        var playerComponentMap: MutableMap<Class<out PlayerComponent<*>>, PlayerComponent<*>> = HashMap()
        var gestureDetector: GestureDetectorCompat? = null
        var scaleGestureDetector: ScaleGestureDetector? = null
        var currentGestureHandled = false

        init {
            contentView = view as TouchInterceptorRelativeLayout
            playerViewGroup = view.findViewById(R.id.player_view)
            controlViewGroup = view.findViewById(R.id.control_view)
            loaderViewGroup = view.findViewById(R.id.loader_view)
            splashImageView = view.findViewById(R.id.splash_image)
            loadingView = view.findViewById(R.id.loading)
            backgroundViewGroup = view.findViewById(R.id.background_view)
            rightSideViewGroup = view.findViewById(R.id.right_side)
            bottomSideViewGroup = view.findViewById(R.id.bottom_side)
        }

        /**
         * Anchors the player to the left of the right side view and above the bottom one, or
         * passes 0 as the anchor to clear those relations.
         */
        fun setPlayerViewGroupAlignedWithSideViews(isAligned: Boolean) {
            val playerLayoutParams = playerViewGroup.layoutParams as RelativeLayout.LayoutParams
            val horizontalReferenceViewId = if (isAligned) R.id.right_side else 0
            val verticalReferenceViewId = if (isAligned) R.id.bottom_side else 0
            playerLayoutParams.addRule(RelativeLayout.START_OF, horizontalReferenceViewId)
            playerLayoutParams.addRule(RelativeLayout.LEFT_OF, horizontalReferenceViewId)
            playerLayoutParams.addRule(RelativeLayout.ABOVE, verticalReferenceViewId)
            playerViewGroup.layoutParams = playerLayoutParams
        }
    }

    companion object {
        private const val STATE_MEDIA_ITEM = "STATE_MEDIA_ITEM"
        private const val STATE_STATUS = "STATE_STATUS"

        /**
         * The 9:16 ratio and the 10 px margin feed the bottom view height cap in
         * mBottomMaxHeightGlobalLayoutListener.
         */
        private const val sMaxHeightBottomViewWidthToHeightRatio = 9f / 16f
        private const val sMinHeightDiffBetweenBottomViewAndContent = 10
    }
}
