/*
 * Turns player status and position callbacks into heartbeat requests posted to the worker handler
 * of a ContentLoader session. onStatusChanged and onPositionChanged decide when to report.
 * sendHeartbeat computes positions relative to the session's loadCount origin and the gap since
 * lastLoadedAt. detach stops the worker thread and resets all state, and once detached every
 * callback returns without effect.
 */
package app.heartbeat;

import android.os.Handler;
import android.os.Message;

import app.data.AppConfig;
import config.Config;

import app.loader2.ContentLoader;
import app.loader2.ContentSource;
import app.loader2.GenericSource;
import app.loader2.HeartbeatConfig;
import app.loader2.HeartbeatRequest;
import app.loader2.SessionHeartbeat;

import session.SessionIdSink;


import com.obnomex.component.layout.model.Action;
import com.obnomex.component.layout.model.Bag;
import com.obnomex.component.layout.model.VideoItem;

import app.player4.BasePlayerListener;
import app.player4.VideoItemListener;

import fr.m6.m6replay.helper.session.HeartbeatV2Data;
import fr.m6.m6replay.media.player.PlayerState;

import java.util.concurrent.TimeUnit;

public final class HeartbeatTracker extends BasePlayerListener implements VideoItemListener {

	public ContentLoader<?, ?> session;
	public PlayerState.Status lastStatus;
	public long storingPeriod;
	public boolean hasPlayed;

	public HeartbeatTracker(ContentLoader<?, ?> session) {
		super(true, true);

		this.session = session;
	}

	/**
	 * A second call does nothing beyond super.detach because session is already null.
	 */
	@Override
	public final void detach() {
		super.detach();
		if (session != null) {
			// Stop the worker thread and drop any pending callbacks
			Handler workerHandler = session.workerHandler;
			if (workerHandler != null) {
				workerHandler.getLooper().quitSafely();
				session.workerHandler = null;
			}
			session.mainHandler.removeCallbacksAndMessages(null);
			// The session is over: its id is no longer current.
			SessionIdSink sessionData = session.sourceListener;
			if (sessionData != null) {
				sessionData.onResult(null);
			}
			session = null;
			lastStatus = null;
			storingPeriod = 0;
			hasPlayed = false;
		}
	}

	@Override
	public final void updateVideoItem(VideoItem item) {
		// Only SessionHeartbeat sessions that have a source are affected, and that source must be
		// a GenericSource since it is cast. When the item's analytics bag carries HeartbeatV2Data
		// that yields a config, the source is marked suppressed and takes the config's offset.
		if (session instanceof SessionHeartbeat) {
			ContentSource contentSource = ((SessionHeartbeat) session).source;
			if (contentSource == null) return;

			GenericSource source = (GenericSource) contentSource;
			Action action = item.getAction();
			if (action == null) return;

			Bag bag = action.getAnalytics();
			if (bag == null) return;

			HeartbeatV2Data data = bag.firstOfType(HeartbeatV2Data.class);
			if (data != null) {
				HeartbeatConfig heartbeatConfig = HeartbeatConfig.from(data);
				if (heartbeatConfig != null) {
					source.suppressed = true;
					source.offset = heartbeatConfig.offset;
				}
			}
		}
	}

	public final long getStoringPeriod() {
		// Zero means not yet computed. The value is read once with a floor of 30 seconds, so a
		// configured 10 gives 30000 ms.
		if (storingPeriod == 0) {
			Config config = AppConfig.getInstance();
			storingPeriod = TimeUnit.SECONDS.toMillis(Math.max(config.getInt("resumePlayTcStoringPeriod"), 30));
		}
		return storingPeriod;
	}

	public final void sendHeartbeat(PlayerState player, long delta, long storingPeriod) {
		if (session == null) return;

		long seekPosition = player.getSeekPosition();
		long timeShiftOffset = player.getTimeShiftOffset();
		session.refreshSource();
		// loadCount serves as the origin. A delta before it moves the origin back to delta, so
		// position is never negative.
		if ((delta - session.loadCount.get()) < 0) {
			session.loadCount.set(delta);
		}
		long origin = session.loadCount.get();

		// Example with origin 0: lastLoadedAt 10000 and delta 15000 give previousDelta 10000,
		// position 15000 and currentDelta 5000. After SEEK_END has set lastLoadedAt to -1,
		// previousDelta becomes -1 minus the origin.
		long previousDelta = session.lastLoadedAt.getAndSet(delta) - origin;
		long position = delta - origin;
		long currentDelta = position - previousDelta;
		// A backward jump, or a gap longer than the storing period plus the loader timeout, first sends
		// a catch-up request at the previous position with zero elapsed. The current request then
		// reports zero elapsed.
		if ((currentDelta < 0) || (currentDelta > storingPeriod + ContentLoader.timeoutMs)) {
			// The catch-up request takes its state index first, so it gets the lower index of the
			// two.
			HeartbeatRequest catchUpRequest = ((ContentLoader) session).createRequest(session.source,
					session.stateIndex.incrementAndGet(), previousDelta, 0L, seekPosition, timeShiftOffset);
			Message.obtain(session.workerHandler, 1, catchUpRequest).sendToTarget();
			currentDelta = 0;
		}
		HeartbeatRequest request = ((ContentLoader) session).createRequest(session.source,
				session.stateIndex.incrementAndGet(), position, currentDelta, seekPosition, timeShiftOffset);
		Message.obtain(session.workerHandler, 1, request).sendToTarget();
	}

	@Override
	public final void onStatusChanged(PlayerState player, PlayerState.Status status) {
		if (session == null) return;

		switch (status) {
			case PLAYING:
			case PAUSED:
			case SEEK_START:
			case COMPLETED:
				// While lastStatus is SEEK_START, every status here is ignored until SEEK_END or
				// STOPPED replaces it. A SEEK_START itself reports only after playback has
				// started. For example, PLAYING then PAUSED sends one heartbeat, and a repeated
				// PAUSED sends none.
				if ((lastStatus != status) && (lastStatus != PlayerState.Status.SEEK_START)) {
					if ((status != PlayerState.Status.SEEK_START) || hasPlayed) {
						sendHeartbeat(player, player.getCurrentPosition(), getStoringPeriod());
					}
					lastStatus = status;
					if (status == PlayerState.Status.PLAYING) {
						hasPlayed = true;
					}
				}
				break;
			case SEEK_END:
				// Resetting to -1 means the next position above the storing period minus one
				// triggers a heartbeat from onPositionChanged.
				session.lastLoadedAt.set(-1L);
				lastStatus = status;
				break;
			case STOPPED:
				hasPlayed = false;
				lastStatus = status;
				break;
			default:
				break;
		}
	}

	@Override
	public final void onPositionChanged(PlayerState player, long position) {
		long storingPeriod = getStoringPeriod();
		// Reports when playback has moved more than one storing period past the last report. With
		// lastLoadedAt 10000 and a period of 30000, any position above 40000 sends.
		if ((session != null) && (session.lastLoadedAt.get() + storingPeriod < position)) {
			sendHeartbeat(player, position, storingPeriod);
		}
	}
}
