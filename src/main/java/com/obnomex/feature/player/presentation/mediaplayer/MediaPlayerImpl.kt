/*
 * Drives one player screen: it keeps the current media item, a playback queue, a load task and a
 * status, and shows player components and queue-item players inside the view groups held by
 * playerViews. Collaborators are injected from a Toothpick scope in init, and queue items and
 * components are resolved from that scope once and then cached per class. Every status change goes
 * through setStatus, which notifies the registered StatusCallbacks and sets keep-screen-on.
 * Lifecycle events map to pause, resume and reset. Loads are posted to a main-thread handler, so
 * pause can cancel them before they run.
 */
package com.obnomex.feature.player.presentation.mediaplayer

import android.app.Activity
import android.content.Context
import android.os.AsyncTask
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.view.View
import android.view.ViewGroup

import com.squareup.picasso.Picasso

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.obnomex.feature.player.domain.analytics.PlayerPictureInPictureTaggingPlan
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter
import fr.m6.m6replay.media.AudioFocusManagerImpl
import fr.m6.m6replay.media.PlaybackController
import app.glue.DispatchingListener
import com.obnomex.feature.player.domain.mediaplayer.MediaPlayer
import com.obnomex.feature.player.domain.mediaplayer.item.MediaItem
import com.obnomex.feature.player.domain.openmeasurement.OpenMeasurementManager
import fr.m6.m6replay.media.queue.item.pictureinpicture.PictureInPictureBroadcastReceiver
import fr.m6.m6replay.media.queue.Queue
import com.obnomex.feature.player.domain.queue.item.model.SplashDescriptor
import splash.SplashDescriptorPresenter
import fr.m6.m6replay.media.MediaPlayerService
import com.newrelic.agent.android.instrumentation.Instrumented

import component.BasePlayerComponent
import component.PlayerComponent

import listener.MediaPlayerCallback
import listener.MediaPlayerControl

import loading.LoadMediaItemRunnable

import java.util.concurrent.CopyOnWriteArrayList

import mediaplayer.MediaLoadTask
import app.playback.MediaPlayerController
import mediaplayer.MediaPlayerRunnable
import mediaplayer.MediaPlayerViews

import fr.m6.m6replay.media.player.Player2

import playercomponent.ReleasableComponent

import player.PlayerComponent as BasePlayerHolder
import fr.m6.m6replay.media.player.BasePlayer

import fr.m6.m6replay.media.queue.PlaybackQueue

import ad.playback.PlayableQueueEntry as QueueItem

import hu.welnovik.android.rtlmost.R

import statuscallback.StatusCallback

import toothpick.Scope
import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider

@Instrumented
class MediaPlayerImpl(
    @JvmField val scope: Scope,
    @JvmField val context: Context,
    @JvmField val activity: Activity? = null,
    val lifecycleOwner: LifecycleOwner? = null
) : MediaPlayerController, MediaPlayerControl, MediaPlayerCallback {

    /**
     * Cleared and nulled by clearPlayer; resume posts it for loading again when the status is
     * STOPPED.
     */
    var currentItem: MediaItem? = null

    /**
     * Reported as the current player only while playerViews is set; showSplash nulls it once views
     * exist.
     */
    var currentQueueItem: BasePlayerHolder<*>? = null
    var currentComponent: PlayerComponent? = null
    /**
     * The only assignment here is in reset, which nulls it; after that showComponent finds no
     * component and getCurrentPlayer returns null.
     */
    var playerViews: MediaPlayerViews? = null

    var queue: PlaybackQueue? = null
    var loadTask: MediaLoadTask? = null
    /**
     * Starts EMPTY and changes only through setStatus, so listeners see every change.
     */
    var status: MediaPlayer.Status = MediaPlayer.Status.EMPTY
        private set

    /**
     * Built on the application context; reset releases and nulls it and nothing here builds it
     * again.
     */
    var mediaSession: MediaSessionCompat? = MediaSessionCompat(context.applicationContext, "bedrock")

    val sideViewPresenter: SideViewPresenter by EagerDelegateProvider(SideViewPresenter::class.java)
    private val splashDescriptorPresenter: SplashDescriptorPresenter by EagerDelegateProvider(SplashDescriptorPresenter::class.java)
    val pictureInPictureBroadcastReceiver: PictureInPictureBroadcastReceiver by EagerDelegateProvider(PictureInPictureBroadcastReceiver::class.java)
    val playerPictureInPictureTaggingPlan: PlayerPictureInPictureTaggingPlan by EagerDelegateProvider(PlayerPictureInPictureTaggingPlan::class.java)
    val audioFocusManager: PlaybackController by EagerDelegateProvider(PlaybackController::class.java)
    private val openMeasurementManager: OpenMeasurementManager by EagerDelegateProvider(OpenMeasurementManager::class.java)

    /**
     * pause removes any pending post of this runnable from the handler.
     */
    val loadRunnable = MediaPlayerRunnable(this, 0)
    /**
     * Last runnable posted by postLoad, kept so pause can cancel it before it runs.
     */
    private var pendingLoad: Runnable? = null

    /**
     * Copy-on-write, so a callback may add or remove listeners while setStatus iterates without a
     * ConcurrentModificationException.
     */
    val listeners = CopyOnWriteArrayList<StatusCallback>()
    val handler = Handler(Looper.getMainLooper())

    /**
     * Keyed by the class asked for; reset releases each cached player and clears the map.
     */
    val queueItemCache = mutableMapOf<Class<*>, BasePlayerHolder<*>>()
    val componentCache = mutableMapOf<Class<*>, PlayerComponent>()

    val isFireTv = context.resources.getBoolean(R.bool.is_firetv)

    init {
        // Must run before the next two lines, since they read injected delegates.
        Toothpick.inject(this, scope)
        // Loss pauses and a grant resumes (app.playback.AudioFocusListener calls pause() and resume()).
        (audioFocusManager as AudioFocusManagerImpl).focusChangeListener = DispatchingListener(this, 0)
        openMeasurementManager.initialize(context)
    }

    /**
     * Host lifecycle mapping: pause and resume follow the screen, and destroy tears everything
     * down through reset.
     */
    val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_PAUSE -> pause()
            Lifecycle.Event.ON_RESUME -> resume()
            Lifecycle.Event.ON_DESTROY -> reset()
            else -> Unit
        }
    }

    /**
     * Cancels an active load (status becomes STOPPED) and detaches the queue's source, listener
     * and player so it no longer calls back; cached players are left for reset.
     */
    fun release() {
        loadTask?.also { task ->
            task.cancel(true)
            loadTask = null
            setStatus(MediaPlayer.Status.STOPPED)
        }
        queue?.stop()
        queue?.also {
            it.source = null
            it.listener = null
            it.player = null
        }
        queue = null
    }

    override fun getCurrentPlayer(): Player2<*>? {
        val queueItem = if (playerViews != null) currentQueueItem else null
        return queueItem?.player
    }

    /**
     * A failed scope lookup yields null. An item is cached only when createPlayer succeeds; if it
     * throws, the item is still returned uncached and the next call resolves it again.
     */
    override fun getQueueItem(itemClass: Class<*>): BasePlayerHolder<*>? {
        var item = queueItemCache[itemClass]
        if (item == null) {
            try {
                item = scope.getInstance(itemClass) as BasePlayerHolder<*>?
            } catch (exception: Exception) {
                /* no item for this type */
            }
            try {
                item?.also { queueItem ->
                    if (queueItem.player == null) {
                        queueItem.createPlayer()
                    }
                    queueItemCache[itemClass] = queueItem
                }
            } catch (exception: Exception) {
                /* player creation failed, item is not cached */
            }
        }
        return item
    }

    override fun clearComponent() {
        // The component stays in componentCache, so a later showComponent reuses the same instance
        // without attaching it again.
        currentComponent?.also { component ->
            component.reset()
            (component as? ReleasableComponent)?.releaseResources()
            playerViews?.playerComponent?.removeAllViews()
            currentComponent = null
        }
    }

    override fun hideView() {
        playerViews?.viewGroup?.visibility = View.GONE
    }

    override fun isInPictureInPictureMode(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity?.isInPictureInPictureMode == true

    override fun getActivity(): Activity? = activity

    override fun getContext(): Context = context

    override fun getScope(): Scope = scope

    override fun showLoading() {
        setStatus(MediaPlayer.Status.LOADING)
    }

    /**
     * The cast image goes in the splash view; without an url the bundle's image is shown.
     */
    override fun loadCastImage(imageUrl: String?, defaultImagePath: String?) {
        val splash = playerViews?.playerSplash ?: return
        splash.visibility = View.VISIBLE
        val path = imageUrl?.takeIf { it.isNotEmpty() } ?: defaultImagePath?.let { "file:///android_asset/$it" } ?: return
        Picasso.get().load(path).fit().centerCrop().into(splash)
    }

    override fun reset() {
        // Playback is stopped before the cached players are released; the handler then drops every
        // posted load.
        stopPlayback()
        sideViewPresenter.reset()
        queueItemCache.values.forEach { holder ->
            holder.also {
                it.player?.release()
                it.player = null
            }
        }
        queueItemCache.clear()
        playerViews = null
        mediaSession?.release()
        mediaSession = null
        (audioFocusManager as AudioFocusManagerImpl).focusChangeListener = null
        handler.removeCallbacksAndMessages(null)
    }

    override fun pause() {
        // Pending posts are cancelled first so no load starts while paused.
        handler.removeCallbacks(loadRunnable)
        pendingLoad?.also { handler.removeCallbacks(it) }
        pendingLoad = null
        // also returns the queue, so the load-task branch runs only when there is no queue; a
        // queue that is not PLAYING is left as it is.
        queue?.also {
            if (it.status == Queue.Status.PLAYING) {
                it.setStatus(Queue.Status.PAUSED)
                it.currentItem?.pause()
            }
        } ?: loadTask?.also {
            setStatus(MediaPlayer.Status.PAUSED)
        }
        currentComponent?.onPause()
    }

    /**
     * Tracked in pendingLoad so pause can remove it from the handler.
     */
    fun postLoad(item: MediaItem) {
        val runnable = LoadMediaItemRunnable(2, this, item)
        pendingLoad = runnable
        handler.post(runnable)
    }

    fun clearPlayer() {
        // Stops and detaches before the item and component are cleared. The final EMPTY status
        // makes callbacks of type other than 0 finish their player's activity.
        stopPlayback()
        release()
        currentItem?.clear()
        currentItem = null
        clearComponent()
        playerViews?.also { playerView ->
            playerView.playerSplash?.also { playerSplash ->
                playerSplash.setImageBitmap(null)
                playerSplash.visibility = View.GONE
            }
        }
        showSplash(null)
        hideView()
        setStatus(MediaPlayer.Status.EMPTY)
    }

    fun setStatus(newStatus: MediaPlayer.Status) {
        // Setting the same status again is a no-op, so listeners never get duplicates.
        if (status != newStatus) {
            status = newStatus
            listeners.forEach { listener ->
                if (listeners.contains(listener)) {
                    val callback = listener as StatusCallback
                    // Type 0 owners are a MediaPlayerService stopped on COMPLETED; any other
                    // type's owner is a MediaPlayerImpl whose activity finishes on EMPTY.
                    when (callback.type) {
                        0 -> {
                            // stops the service once playback is completed
                            if (newStatus == MediaPlayer.Status.COMPLETED) {
                                val mediaPlayerService = callback.owner as MediaPlayerService
                                mediaPlayerService.stopSelf()
                            }
                        }

                        else -> {
                            // finishes the player's activity once the player is emptied
                            if (newStatus == MediaPlayer.Status.EMPTY) {
                                val mediaPlayer = callback.owner as MediaPlayerImpl
                                mediaPlayer.activity?.finish()
                            }
                        }
                    }
                }
            }
            // Screen stays on only while LOADING.
            playerViews?.playerContainer?.keepScreenOn = newStatus == MediaPlayer.Status.LOADING
        }
    }

    fun showComponent(
        componentClass: Class<*>,
        initializeBlock: (PlayerComponent) -> Unit
    ) {
        // Nothing happens if the current component is already an instance of the class asked for,
        // so initializeBlock is not run again.
        if (currentComponent == null || !componentClass.isAssignableFrom(currentComponent!!.javaClass)) {
            var view: View? = null
            clearComponent()
            // Without playerViews the component is null, the view group is not touched and
            // currentComponent becomes null.
            val component = playerViews
                ?.let { views ->
                    componentCache[componentClass]
                        ?: try {
                            val instance = scope.getInstance(componentClass) as PlayerComponent?
                            instance?.also {
                                it.attach(this, this)
                                componentCache[componentClass] = it
                                // Also cached under its concrete class, so a later request for
                                // that class hits the cache.
                                if (it.javaClass != componentClass) {
                                    componentCache[it.javaClass] = it
                                }
                            }
                        } catch (exception: Exception) {
                            null
                        }

                }
            component?.also { view = (it as BasePlayerComponent).view }
            playerViews?.playerComponent?.also { viewGroup ->
                if (view != null) {
                    viewGroup.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    // Runs after the view is added and before the component is shown.
                    initializeBlock(component!!)
                    viewGroup.visibility = View.VISIBLE
                    component.onShown()
                } else {
                    // No component or view: the component area is hidden.
                    viewGroup.visibility = View.GONE
                }
            }
            currentComponent = component
        }
    }

    override fun showQueueItem(
        componentClass: Class<*>,
        queueItem: QueueItem,
        player: Player2<*>,
        callback: (PlayerComponent, Player2<*>) -> Unit
    ) {
        // The queue item is dropped and the given player is passed on instead.
        showComponentForItem(componentClass, queueItem) { component, _ ->
            callback(component, player)
        }
    }

    override fun showComponentForItem(
        componentClass: Class<*>,
        queueItem: QueueItem,
        initializeBlock: (PlayerComponent, QueueItem) -> Unit
    ) {
        showComponent(componentClass) { initializeBlock(it, queueItem) }
    }

    override fun showView() {
        playerViews?.viewGroup?.visibility = View.VISIBLE
    }

    override fun showSplash(splashDescriptor: SplashDescriptor?) {
        // Before the presenter draws the splash, it detaches the current player's audio-focus
        // status listener and the player's view, but only when views exist.
        currentQueueItem?.takeIf { playerViews != null }?.also {
            getCurrentPlayer()?.also { player ->
                (player as BasePlayer<*>).removeStatusListener(audioFocusManager.getState())
            }
            playerViews?.also { vs -> it.player?.getView()?.also(vs.playerGroup::removeView) }
        }
        if (playerViews != null) {
            currentQueueItem = null
        }
        with(splashDescriptorPresenter) {
            present(playerViews, context, splashDescriptor)
        }
    }

    fun resume() {
        // Goes on only when no load task is pending or running; with no task at all, status is
        // null, which is not in the array, so it goes on.
        if (loadTask?.isCancelled == true || loadTask?.status !in arrayOf(
                AsyncTask.Status.PENDING,
                AsyncTask.Status.RUNNING
            )
        ) {
            // A stopped queue is restarted through a posted runnable; otherwise a STOPPED player
            // reloads the current item.
            if (queue?.status == Queue.Status.STOPPED) {
                handler.post(MediaPlayerRunnable(this, 1))
            } else if (status == MediaPlayer.Status.STOPPED) {
                currentItem?.run { postLoad(this) }
            }
        }
    }

    /**
     * Cancels the load, stops the queue and every cached player, then unregisters the
     * picture-in-picture receiver.
     */
    fun stopPlayback() {
        loadTask?.let { task ->
            task.cancel(true)
            loadTask = null
            setStatus(MediaPlayer.Status.STOPPED)
        }
        queue?.stop()
        queueItemCache.values.forEach { item ->
            item.player?.stop()
        }
        activity?.also { activity ->
            val receiver = pictureInPictureBroadcastReceiver
            try {
                // Throws IllegalArgumentException when the receiver was not registered, which is
                // ignored.
                activity.unregisterReceiver(receiver)
            } catch (iae: IllegalArgumentException) {
                /* no receiver registered */
            }
        }
    }
}
