/*
 * Connects a player to an Android media session and keeps the session's metadata current.
 * Transport actions from the session (play, pause, seek, and 15 s skips either way) go through the
 * callback to the player and, when there is one, to the touch overlay. Once the player becomes
 * READY, attachSession links the player, its media session and the callback, then publishes
 * metadata from the shared metadata field. The session is detached on completion, error,
 * concurrency error and stop.
 */
package ad.playback

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import app.resource.MediaSourceItem
import app.util4.clampSeekPosition
import app.util4.seekWithinDuration
import fr.m6.m6replay.media.MediaFragment
import fr.m6.m6replay.media.SplashDescriptor
import fr.m6.m6replay.media.player.MediaPlayerError
import fr.m6.m6replay.media.player.Player2
import fr.m6.m6replay.media.player.PlayerState
import player.TouchControl
import player.content.MediaSessionContent
import java.util.concurrent.TimeUnit

/**
 * 播放器的基类，负责连接媒体会话并更新其元数据
 */
abstract class AbstractPlayerSession<R : MediaSourceItem>(
	descriptor: SplashDescriptor?
): BasePlayer<R>(descriptor){
	protected val mediaSessionHelper = MediaSessionConnector()
	/**
	 * Shared state: updateSessionMetadata publishes it, and the seek paths read its
	 * liveStartTimestamp. Changing it needs another updateSessionMetadata call before the session
	 * shows it.
	 */
	protected var metadata = MediaSessionContent(
		availableActions = 519L
	)

	private val mediaSessionCallback = object: MediaSessionCompat.Callback() {
		override fun onFastForward() {
			// Fast forward
			player?.let { player ->
				getPlaybackControl(this@AbstractPlayerSession)?.onFastForward()
				// The target is the current position plus 15 s, so 40000 ms becomes 55000 ms. The
				// overlay is told before the seek happens.
				seekPlayer(
					this@AbstractPlayerSession,
					player,
					player.getCurrentPosition() + 15000L,
					metadata.liveStartTimestamp
				)
			}
		}

		override fun onPause() {
			// Pause
			player?.pause()
			getPlaybackControl(this@AbstractPlayerSession)?.onPause()
		}

		override fun onPlay() {
			// Start
			player?.play()
			getPlaybackControl(this@AbstractPlayerSession)?.onPlay()
		}

		override fun onRewind() {
			// Rewind
			player?.let { player ->
				getPlaybackControl(this@AbstractPlayerSession)?.onRewind()
				// The raw target can be negative: 5000 ms gives -10000 ms. Nothing bounds it
				// before the seek helper gets it.
				seekPlayer(
					this@AbstractPlayerSession,
					player,
					player.getCurrentPosition() - 15000L,
					metadata.liveStartTimestamp
				)
			}
		}

		override fun onSeekTo(position: Long) {
			// Seek
			player?.let { player ->
				seekPlayer(this@AbstractPlayerSession, player, position, metadata.liveStartTimestamp)
			}
			// Unlike the skip actions, the overlay is notified here even when there is no player.
			getPlaybackControl(this@AbstractPlayerSession)?.onSeekTo()
		}

		override fun onStop() {
			// Stop
			mediaPlayer?.release()
		}
	}

	protected fun attachSession() {
		// The session is linked only when a player exists, but metadata is pushed either way.
		player?.let { mediaPlayerInstance ->
			mediaSessionHelper.attach(
				mediaPlayerInstance,
				mediaPlayer?.getMediaSession(),
				mediaSessionCallback
			)
		}
		updateSessionMetadata()
	}

	protected fun updateSessionMetadata() {
		mediaSessionHelper.apply {
			setSupportedActions(metadata.availableActions)
			with(metadata) {
				val title = this.title
				val description = this.description
				val subtitle = this.subtitle
				val duration = getDuration()
				metadataBuilder.apply {
					putString(
						MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,
						title
					)
					putString(
						MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION,
						description
					)
					putString(
						MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
						subtitle
					)
					// The duration key is written only when getDuration returns a value.
					duration?.let { timeMs ->
						putLong(MediaMetadataCompat.METADATA_KEY_DURATION, timeMs)
					}
				}
			}
			mediaSession?.setMetadata(metadataBuilder.build())
		}
	}

	/**
	 * Returns null here, so no duration is published unless a subclass overrides this.
	 */
	protected open fun getDuration(): Long? {
		return null
	}

	protected fun clearSession() {
		mediaSessionHelper.detach()
	}

	override fun onPlaybackError(error: MediaPlayerError.ConcurrencyError) {
		super.onPlaybackError(error)
		clearSession()
	}

	override fun onStop() {
		clearSession()
		super.onStop()
	}

	override fun onStatusChanged(
		playerState: PlayerState,
		status: PlayerState.Status
	) {
		super.onStatusChanged(playerState, status)
		// READY links the session, and COMPLETED or ERROR unlink it. Every other status leaves the
		// session as it is.
		when(status) {
			PlayerState.Status.READY -> {
				attachSession()
			}
			PlayerState.Status.COMPLETED, PlayerState.Status.ERROR -> {
				clearSession()
			}
			else -> {}
		}
	}

	companion object {
		/**
		 * Returns null unless the controller is a MediaFragment whose overlay is a TouchControl.
		 * Overlay notifications are then skipped.
		 */
		private fun getPlaybackControl(playerSession: AbstractPlayerSession<*>): TouchControl? =
			(playerSession.controller as? MediaFragment)?.getPlayerOverlay() as? TouchControl

		private fun seekPlayer(
			session: AbstractPlayerSession<*>,
			player: Player2<*>,
			position: Long,
			liveStartTimestamp: Long?
		) {
			// For live content the start timestamp is in seconds and becomes milliseconds, so 30
			// gives 30000. It goes with the target to clampSeekPosition. With no timestamp, the
			// target goes to seekWithinDuration.
			liveStartTimestamp?.let { offset ->
				player.clampSeekPosition(TimeUnit.SECONDS.toMillis(offset), position)
			} ?: run {
				player.seekWithinDuration(position)
			}
		}
	}
}
