package fr.m6.m6replay.media

import android.app.Activity
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import app.animation2.AnimationController
import app.animation2.BaseAnimationController
import capabilities.PlayerCapabilities
import com.squareup.picasso.Picasso
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter
import fr.m6.m6replay.media.control.Control
import fr.m6.m6replay.media.item.MediaItem
import fr.m6.m6replay.media.player.PlaybackControls
import fr.m6.m6replay.media.player.Player2
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.queue.Queue
import app.playback.MediaPlayerController
import app.playback.PlayerViewHolder
import hu.welnovik.android.rtlmost.R
import player.PlayerComponent
import player.PlayerOverlay
import toothpick.Scope
import toothpick.Toothpick
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The player screen that media items, queue items and controls run in: it holds the player views,
 * shows the loading indicator, the splash and one control at a time over the player, finds the
 * player component of a resource class, and builds and runs the queue of the loaded media item.
 * The fragment that shows it (PlayerFragment) passes its lifecycle on.
 */
class MediaFragment(
        @JvmField val activity: Activity,
        @JvmField val scope: Scope) : MediaPlayerController, Queue.StatusListener, MediaPlayer {

    @JvmField val context: Context = activity

    /**
     * The scope that media items look their collaborators up in; see [prepareInjector].
     */
    @JvmField var injector: Scope = scope

    @JvmField val handler = Handler(Looper.getMainLooper())

    /**
     * The fragment that shows this player.
     */
    @JvmField var host: Fragment? = null

    /**
     * The MediaPlayer this player is run for, handed on to each queue and to the controls: this
     * player, unless its host sets another.
     */
    @JvmField var mediaPlayer: MediaPlayer? = this

    /**
     * Shows and hides the controls' side views in the right and bottom containers of [views].
     */
    private val sideViewPresenter: SideViewPresenter = scope.getInstance(SideViewPresenter::class.java)

    /**
     * Moves the player view to the end screen's anchor.
     */
    private val animationController = BaseAnimationController()

    /**
     * False when a built queue waits for [play] instead of starting at once.
     */
    private var autoplay = true

    @JvmField var views: MediaFragmentViews? = null

    @JvmField var queue: Queue? = null

    @JvmField var currentItem: MediaItem? = null

    @JvmField var status: MediaPlayer.Status = MediaPlayer.Status.EMPTY

    @JvmField val statusListeners = CopyOnWriteArrayList<MediaPlayer.StatusListener>()

    private var queueTask: QueueTask? = null
    private var pictureInPictureMode = false
    private var playbackControls: PlaybackControls<*>? = null
    private val eventListeners = HashMap<Class<*>, MutableList<(Any) -> Unit>>()
    private val tags = HashMap<String, String?>()

    // MediaPlayerController

    override fun getActivity(): Activity = activity

    override fun getContext(): Context = context

    override fun getScope(): Scope = scope

    override fun isInPictureInPictureMode(): Boolean = pictureInPictureMode

    override fun showLoading() {
        views?.loadingView?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        views?.loadingView?.visibility = View.GONE
    }

    /**
     * The image is loaded into the view behind the controls; without an url the image of the
     * bundle is shown.
     */
    override fun loadCastImage(imageUrl: String?, defaultImagePath: String?) {
        val imageView = backgroundImageView ?: return
        imageView.visibility = View.VISIBLE
        val request = if (!imageUrl.isNullOrEmpty()) {
            Picasso.get().load(imageUrl)
        } else {
            Picasso.get().load(bundleUri(defaultImagePath ?: return))
        }
        request.fit().centerCrop().into(imageView)
    }

    // Views

    val backgroundImageView: ImageView?
        get() = views?.posterView

    fun getBackgroundLayout(): RelativeLayout? = views?.backgroundLayout

    fun getImageView(): ImageView? = views?.posterView

    fun showImageView() {
        views?.posterView?.visibility = View.VISIBLE
    }

    /**
     * A non-empty splash url loads with the bundle image as placeholder; otherwise the bundle
     * image is shown.
     */
    fun showSplash(splashUrl: String?, defaultSplashPath: String?) {
        val imageView = views?.posterView ?: return
        imageView.visibility = View.VISIBLE
        if (!splashUrl.isNullOrEmpty()) {
            Picasso.get().load(splashUrl).fit().centerCrop().into(imageView)
        } else if (defaultSplashPath != null) {
            Picasso.get().load(bundleUri(defaultSplashPath)).fit().centerCrop().into(imageView)
        }
    }

    private fun bundleUri(path: String) = "file:///android_asset/$path"

    // Controls

    val currentControl: Control?
        get() = views?.currentControl

    /**
     * Any subclass of the requested class counts as already shown, and the action is then not
     * invoked. A control the scope cannot provide leaves the control area hidden.
     */
    fun <C : Control> showControl(controlClass: Class<C>, item: Any?, action: (C) -> Unit) {
        val current = currentControl
        if (current != null && controlClass.isAssignableFrom(current.javaClass)) {
            return
        }
        hideControl()
        val holder = views ?: return
        var control = holder.controls[controlClass]
        if (control == null) {
            control = try {
                scope.getInstance(controlClass)
            } catch (e: Exception) {
                null
            }
            if (control != null) {
                control.init(mediaPlayer, this)
                // A Legacy control's up button calls its listener: up leaves the player screen.
                (control as? fr.m6.m6replay.widget.PlayerControlView)?.listener = fr.m6.m6replay.widget.PlayerControlView.Listener { activity.finish() }
                holder.controls[controlClass] = control
            }
        }
        val controlView = control?.view
        if (control != null && controlView != null) {
            (controlView.parent as? ViewGroup)?.removeView(controlView)
            holder.controlsContainer.addView(controlView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The control bound to the queue entry ([player.ItemHost]) is handed the entry that shows it, first.
            (item as? ad.playback.PlayableQueueEntry)?.let { (control as? player.ItemHost)?.onItemChanged(it) }
            @Suppress("UNCHECKED_CAST")
            action(control as C)
            holder.controlsContainer.visibility = View.VISIBLE
            control.setup()
        } else {
            holder.controlsContainer.visibility = View.GONE
        }
        holder.currentControl = control
    }

    /**
     * Shows the control for the given player: the player becomes the playback controls that the
     * control and the audio focus reach through [getPlaybackControls], and that a tornado control
     * ([fr.m6.m6replay.media.control.PlayerControl]) listens to.
     */
    fun <C : Control> showPlayerControl(controlClass: Class<C>, item: Any?, player: Player2<*>, action: (C) -> Unit) {
        playbackControls = player
        showControl(controlClass, item) { control ->
            (control as? fr.m6.m6replay.media.control.PlayerControl)?.setPlayer(player)
            action(control)
        }
    }

    fun hideControl() {
        val holder = views ?: return
        val control = holder.currentControl ?: return
        control.reset()
        holder.controlsContainer.removeAllViews()
        holder.currentControl = null
    }

    fun getPlaybackControls(): PlaybackControls<*>? = playbackControls ?: currentViewHolder?.player

    /**
     * The current control when it is an overlay over the player, to be told of pauses and
     * configuration changes.
     */
    fun getPlayerOverlay(): PlayerOverlay? = currentControl as? PlayerOverlay

    /**
     * The current control as the overlay that a player (ad/playback BasePlayer.bindPlayerView)
     * takes off [overlayContainer] before it swaps the player component and puts back after, so
     * the control ends up above the new player's view. Null when no control is shown.
     */
    fun getControlOverlay(): ControlOverlay? = currentControl?.let { ControlOverlay(it) }

    /**
     * Where the control overlay is laid: the controls container.
     */
    @JvmField val overlayContainer = OverlayContainer()

    inner class OverlayContainer {
        fun getView(): ViewGroup? = views?.controlsContainer
    }

    class ControlOverlay(val control: Control) {
        fun detach(container: View?) {
            val view = control.view ?: return
            if (container is ViewGroup && view.parent === container) {
                container.removeView(view)
            }
        }

        fun attach(container: View?) {
            val view = control.view ?: return
            if (container is ViewGroup && view.parent == null) {
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    // Player components

    val currentViewHolder: PlayerComponent<*>?
        get() = views?.currentHolder

    /**
     * Finds the player component of the given class, creating it (and its player) from the scope
     * the first time. Null when the scope cannot provide it.
     */
    fun findViewHolder(componentClass: Class<out PlayerComponent<*>>): PlayerComponent<*>? {
        val holder = views ?: return null
        var component = holder.components[componentClass]
        if (component == null) {
            component = try {
                scope.getInstance(componentClass)
            } catch (e: Exception) {
                null
            }
            if (component != null) {
                if (component.player == null) {
                    component.createPlayer()
                }
                holder.components[componentClass] = component
            }
        }
        return component
    }

    // Events and tags

    fun <T> addListener(eventClass: Class<T>, listener: (T) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        eventListeners.getOrPut(eventClass) { ArrayList() }.add(listener as (Any) -> Unit)
    }

    fun removeAllListeners() {
        eventListeners.clear()
    }

    /**
     * Hands the event to the listeners added for its class.
     */
    fun sendEvent(event: Any) {
        eventListeners[event.javaClass]?.toList()?.forEach { it(event) }
    }

    /**
     * Keeps the latest value of a tag that the player reported.
     */
    fun updateTag(key: String, value: String?) {
        tags[key] = value
    }

    // Media items and queue

    /**
     * Opens the scope that the current media item looks its collaborators up in, below the
     * player's scope. It is closed with the player.
     */
    fun prepareInjector() {
        if (injector === scope) {
            injector = Toothpick.openScopes(scope.name, this)
        }
    }

    /**
     * Clears what the previous item left on the player: its control, its splash and its player
     * component.
     */
    fun setupPlayer() {
        hideControl()
        views?.let {
            it.posterView.setImageDrawable(null)
            it.posterView.visibility = View.GONE
            it.currentHolder = null
        }
        playbackControls = null
    }

    override fun getSideView(): SideViewPresenter = sideViewPresenter

    override fun getAnalytics(): AnimationController = animationController

    /**
     * No media session is opened for this player: the controls' session connectors take none.
     */
    override fun getMediaSession(): MediaSessionCompat? = null

    /**
     * No capabilities (cast, premium) are known to this player; the controls then hide the
     * buttons that need them.
     */
    override fun getPlayerCapabilities(): PlayerCapabilities? = null

    override fun getStatus(): MediaPlayer.Status = status

    override fun getCurrentItem(): MediaItem? = currentItem

    override fun setAutoplay(autoplay: Boolean) {
        this.autoplay = autoplay
    }

    /**
     * The player screen only plays full screen: leaving it closes the screen.
     */
    override fun toggleFullScreen() {
        activity.finish()
    }

    override fun load(item: MediaItem) = playItem(item)

    override fun removeStatusListener(listener: MediaPlayer.StatusListener) {
        statusListeners.remove(listener)
    }

    override fun addStatusListener(listener: MediaPlayer.StatusListener) {
        if (!statusListeners.contains(listener)) {
            statusListeners.add(listener)
        }
    }

    fun setStatus(newStatus: MediaPlayer.Status) {
        if (status != newStatus) {
            status = newStatus
            for (listener in statusListeners) {
                listener.onStatusChanged(newStatus)
            }
            views?.content?.keepScreenOn = newStatus == MediaPlayer.Status.LOADING
        }
    }

    /**
     * Drops the current item and queue, then builds the queue of the given item in the background
     * and starts it.
     */
    fun playItem(item: MediaItem) {
        destroyQueue()
        currentItem?.release()
        currentItem = item
        setStatus(MediaPlayer.Status.LOADING)
        item.initialize(this)
        queueTask = QueueTask(item).also { it.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR) }
    }

    override fun play() {
        val q = queue
        if (q != null) {
            // A paused queue resumes its item; a stopped or completed one starts again.
            if (q.status == Queue.Status.PAUSED) {
                q.clear()
            } else if (q.status != Queue.Status.PLAYING) {
                handler.post { queue?.start() }
            }
        } else {
            currentItem?.let { if (queueTask == null) playItem(it) }
        }
        currentControl?.onResume()
    }

    override fun pause() {
        if (queue != null) {
            queue?.pause()
        } else if (queueTask != null) {
            setStatus(MediaPlayer.Status.PAUSED)
        }
        currentControl?.onPause()
    }

    override fun stop() {
        queueTask?.cancel(true)
        queueTask = null
        queue?.stop()
        views?.components?.values?.forEach { it.player?.stop() }
    }

    override fun seekTo(position: Int) {
        getPlaybackControls()?.seekTo(position.toLong())
    }

    override fun getPosition(): Int = currentItem?.position ?: 0

    override fun isPlaying(): Boolean = status == MediaPlayer.Status.PLAYING

    override fun isActive(): Boolean = status != MediaPlayer.Status.EMPTY && status != MediaPlayer.Status.STOPPED

    /**
     * Stops playback and empties the player.
     */
    override fun release() {
        stop()
        destroyQueue()
        currentItem?.release()
        currentItem = null
        hideControl()
        hideLoading()
        setStatus(MediaPlayer.Status.EMPTY)
    }

    fun destroyQueue() {
        queueTask?.cancel(true)
        queueTask = null
        queue?.let {
            it.stop()
            it.playbackHost = null
            it.mediaPlayer = null
        }
        queue = null
    }

    override fun onStatusChanged(queue: Queue, status: Queue.Status) {
        if (queue !== this.queue) {
            return
        }
        val newStatus = when (status) {
            Queue.Status.STOPPED -> MediaPlayer.Status.STOPPED
            Queue.Status.PAUSED -> MediaPlayer.Status.PAUSED
            Queue.Status.PLAYING -> MediaPlayer.Status.PLAYING
            Queue.Status.COMPLETED -> MediaPlayer.Status.COMPLETED
        }
        setStatus(newStatus)
        if (status == Queue.Status.COMPLETED) {
            val item = currentItem
            if (item != null && item.hasNext() && item.setPosition(item.position + 1)) {
                playItem(item)
            }
        }
    }

    /**
     * Builds the queue off the main thread; a cancelled task never installs its queue.
     */
    private inner class QueueTask(val item: MediaItem) : AsyncTask<Void, Void, Queue?>() {
        override fun doInBackground(vararg params: Void): Queue? = item.buildQueue(this@MediaFragment)

        override fun onPostExecute(result: Queue?) {
            if (isCancelled || queueTask !== this) {
                return
            }
            queueTask = null
            if (result == null) {
                setStatus(MediaPlayer.Status.STOPPED)
                return
            }
            queue = result
            result.playbackHost = this@MediaFragment
            result.mediaPlayer = mediaPlayer
            result.addStatusListener(this@MediaFragment)
            item.onQueueLoaded(this@MediaFragment, result)
            if (autoplay && (this@MediaFragment.status == MediaPlayer.Status.LOADING || this@MediaFragment.status == MediaPlayer.Status.PLAYING)) {
                result.start()
            }
        }
    }

    // Lifecycle, passed on by the fragment that shows the player

    fun initialize(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            val item = it.getParcelable<MediaItem>(STATE_MEDIA_ITEM)
            if (item != null) {
                currentItem = item
            }
        }
    }

    fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.media_player_impl, container, false)
        views = MediaFragmentViews(view).also { sideViewPresenter.attach(it, this) }
        return view
    }

    fun saveState(outState: Bundle) {
        currentItem?.let { outState.putParcelable(STATE_MEDIA_ITEM, it) }
    }

    fun start() {
        if (status == MediaPlayer.Status.EMPTY) {
            currentItem?.let { playItem(it) }
        }
    }

    fun onPause() {
        pause()
    }

    fun onResume() {
        if (status == MediaPlayer.Status.PAUSED) {
            play()
        }
    }

    /**
     * Only a playing media goes on in a picture-in-picture window: a player paused in a playing queue
     * stays out.
     */
    fun canEnterPictureInPicture(): Boolean = isPlaying() && (getPlaybackControls() as? Player2<*>)?.status != PlayerState.Status.PAUSED

    fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        pictureInPictureMode = isInPictureInPictureMode
    }

    fun handleKeyEvent(event: KeyEvent): Boolean {
        val controlView = currentControl?.view ?: return false
        return event.dispatch(controlView, controlView.keyDispatcherState, controlView)
    }

    fun destroy() {
        release()
        views?.components?.values?.forEach { it.player?.release() }
        sideViewPresenter.reset()
        views = null
        if (injector !== scope) {
            Toothpick.closeScope(this)
            injector = scope
        }
    }

    /**
     * The views of the player, from R.layout.media_player_impl.
     */
    class MediaFragmentViews(view: View) : PlayerViewHolder {
        @JvmField val content: View = view
        @JvmField val playerContainer: RelativeLayout = view.findViewById(R.id.player_view)
        @JvmField val controlsContainer: FrameLayout = view.findViewById(R.id.control_view)
        @JvmField val loaderContainer: FrameLayout = view.findViewById(R.id.loader_view)
        @JvmField val loadingView: View = view.findViewById(R.id.loading)
        @JvmField val posterView: ImageView = view.findViewById(R.id.splash_image)
        @JvmField val backgroundLayout: RelativeLayout = view.findViewById(R.id.background_view)
        @JvmField val rightContainer: FrameLayout = view.findViewById(R.id.right_side)
        @JvmField val bottomContainer: FrameLayout = view.findViewById(R.id.bottom_side)
        @JvmField var currentHolder: PlayerComponent<*>? = null
        @JvmField var currentControl: Control? = null
        @JvmField val controls = HashMap<Class<out Control>, Control>()
        @JvmField val components = HashMap<Class<out PlayerComponent<*>>, PlayerComponent<*>>()
    }

    companion object {
        private const val STATE_MEDIA_ITEM = "STATE_MEDIA_ITEM"
    }
}
