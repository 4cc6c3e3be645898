/*
 * Runs content playback with an optional ad queue inserted into it. setQueue installs a non-empty
 * queue, and a position listener, active only while the player is PLAYING, checks each position
 * against lastPosition. Once the position is reached, the content is paused, its plugins released
 * and its session cleared, and then the queue starts. While the queue is active, pause, start,
 * resume and attachListeners go to the queue. When the queue completes, the queue is dropped,
 * listeners and session are reattached and the content resumes.
 */
package ad.playback

import android.content.Context
import app.config.sources.RemoteConfig
import app.resource.UriResource
import io.reactivex.disposables.Disposable
import fr.m6.m6replay.media.SplashDescriptor
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.queue.Queue

/**
 * 播放器的基类，管理在内容播放过程中插入的播放队列
 */
abstract class AbstractQueuePlayer(descriptor: SplashDescriptor, @JvmField val playerConfig: RemoteConfig) :
	AbstractPlayerSession<UriResource>(descriptor) {
	@JvmField internal var adQueue: Queue? = null
	/**
	 * Set when the queue starts and cleared on completion. isQueueActive needs both this flag and
	 * a non-null queue.
	 */
	private var queueActive = false
	@JvmField internal var queueSubscription: Disposable? = null
	@Transient
	var lastPosition: Long = 0
	protected var completedCount = 0
		private set

	/**
	 * The context of the controller playing this item, or null while none is attached; the asset
	 * unit is chosen with it.
	 */
	fun getPlaybackConfig(): Context? = controller?.context

	// Follows the player's position to start the queue when it is reached
	private val queueStateListener: PositionListener = PositionListener(this)

	////////////////////////////////////////////////////////////
	// QUEUE MANAGEMENT
	////////////////////////////////////////////////////////////

	private val queueListener: Queue.StatusListener = object : Queue.StatusListener {
		override fun onStatusChanged(queue: Queue, status: Queue.Status) {
			onQueueStatusChanged(status)
		}
	}

	/**
	 * Only COMPLETED is handled; other queue statuses are ignored.
	 */
	open fun onQueueStatusChanged(status: Queue.Status) {
		if (status == Queue.Status.COMPLETED) {
			queueActive = false
			setQueue(null)
			++completedCount
			if (isPlayerStopped()) {
				attachListeners()
			}
			attachSession()
			if (isQueueActive) {
				adQueue?.clear()
			} else {
				// Resume the video playback
				super.onResume()
			}
			player?.play()
		}
	}

	open fun onQueuePositionChanged(position: Long) {
		// The queue starts when playback moves past lastPosition or sits at most 1 s before it.
		// With lastPosition 60000, 59500 starts it (500 ms back) but 50000 does not.
		if (position > lastPosition || lastPosition - position <= 1000) {
			adQueue?.let { queue ->
				// Pause and release the content
				super.pause()
				// release only frees the plugins here, not the player.
				release()
				clearSession()
				// Start the queue
				queueActive = true
				queue.start()
				// Reset so the next check has no stale reference.
				lastPosition = 0
			}
		}
	}

	fun setQueue(queue: Queue?) {
		if (queue == null) {
			this.adQueue?.let { queue ->
				queue.addStatusListener(null)
				queue.stop()
				queue.playbackHost = null
				queue.mediaPlayer = null
			}
			this.adQueue = null
		} else {
			// Any previous queue is stopped and unlinked first.
			setQueue(null)
			// An empty queue is dropped, which leaves adQueue null.
			if (queue.size() > 0) {
				this.adQueue = queue
				queue.mediaPlayer = mediaPlayer
				queue.playbackHost = controller
				queue.addStatusListener(queueListener)
				// Checks the position at once, so a queue that is already due starts right away.
				player?.let { mediaPlayerInstance ->
					onQueuePositionChanged(mediaPlayerInstance.getCurrentPosition())
				}
			}
		}
	}

	val isQueueActive: Boolean
		get() = adQueue != null && queueActive

	////////////////////////////////////////////////////////////
	// MEDIA PLAYER EVENTS
	////////////////////////////////////////////////////////////

	override fun onStop() {
		super.onStop()
		setQueue(null)
	}

	final override fun onResume() {
		// While the queue runs, a resume clears the queue instead of resuming content.
		if (isQueueActive) {
			adQueue?.clear()
		} else {
			super.onResume()
		}
	}

	final override fun pause() {
		if (isQueueActive) {
			adQueue?.pause()
		} else {
			super.pause()
		}
	}

	override fun start() {
		if (isQueueActive) {
			adQueue?.start()
		} else {
			super.start()
		}
	}

	override fun onStatusChanged(
		playerState: PlayerState,
		status: PlayerState.Status
	) {
		super.onStatusChanged(playerState, status)
		// Position tracking runs only during PLAYING; any other status removes the listener.
		if (status != PlayerState.Status.PLAYING) {
			playerState.removePositionListener(queueStateListener)
		}
		when (status) {
			PlayerState.Status.PLAYING -> {
				playerState.addPositionListener(queueStateListener)
			}
			PlayerState.Status.SEEK_END -> {
				// After a seek, the reset lets the new position start the queue.
				lastPosition = 0
			}
			else -> {}
		}
	}

	override fun registerListener() {
		super.registerListener()
		player?.removePositionListener(queueStateListener)
	}

	protected abstract fun startPlayback()

	/**
	 * While the queue runs, the current item attaches its listeners if it is a BasePlayer.
	 * Otherwise playback starts through the subclass.
	 */
	final override fun attachListeners() {
		if (isQueueActive) {
			(adQueue?.currentItem as? BasePlayer<*>)?.attachListeners()
		} else {
			startPlayback()
		}
	}

	final override fun release() {
		// Releasing only releases the plugins.
		releasePlugins()
	}
}
