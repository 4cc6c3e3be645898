// Stand-in for RemoteMediaClient of the Google Cast framework (play-services-cast-framework), which
// no registry here serves. It belongs to a cast session. Not connected, it has no media session, and
// each request ends at once with a failed status, as the real client answers then. Connected (the
// session on a device that a test put in reach), the device plays what it is sent: a load makes
// the media its status (playing, or paused without autoplay, at the given position), and seek,
// play, pause, stop and track changes update that status; each request succeeds at once.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;

/**
 * Unlike the real client, every request here changes the status and calls the callbacks before it
 * returns, instead of waiting for a receiver's reply. Of the Callback methods, only
 * onSendingRemoteMediaRequest, onStatusUpdated and onMetadataUpdated are ever called.
 */
public class RemoteMediaClient {
    private final MediaQueue mediaQueue = new MediaQueue();
    private final List<Callback> callbacks = new ArrayList<>();
    private final Map<ProgressListener, Long> progressListeners = new LinkedHashMap<>();
    private final boolean connected;
    private MediaStatus mediaStatus;

    public RemoteMediaClient() {
        this(false);
    }

    public RemoteMediaClient(boolean connected) {
        this.connected = connected;
    }

    public MediaStatus getMediaStatus() { return mediaStatus; }

    public MediaInfo getMediaInfo() { return mediaStatus == null ? null : mediaStatus.getMediaInfo(); }

    public MediaQueue getMediaQueue() { return mediaQueue; }

    public boolean hasMediaSession() { return mediaStatus != null; }

    public boolean isLiveStream() {
        MediaInfo info = getMediaInfo();
        return info != null && info.getStreamType() == MediaInfo.STREAM_TYPE_LIVE;
    }

    /** Ads are played by a receiver; none is reached here. */
    public boolean isPlayingAd() { return false; }

    public boolean isPlaying() {
        return mediaStatus != null && mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING;
    }

    public boolean isPaused() {
        return mediaStatus != null && mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_PAUSED;
    }

    public long getStreamDuration() {
        MediaInfo info = getMediaInfo();
        return info == null ? 0L : info.getStreamDuration();
    }

    /**
     * The position stays where the last request left it, while the real client advances its
     * estimate as playback goes on.
     */
    public long getApproximateStreamPosition() {
        return mediaStatus == null ? 0L : mediaStatus.getStreamPosition();
    }

    public void registerCallback(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        if (callback != null) callbacks.remove(callback);
    }

    /** Keeps the listener with its period; the receiver's progress would be reported to it. */
    public boolean addProgressListener(ProgressListener listener, long periodMillis) {
        if (listener == null || progressListeners.containsKey(listener)) return false;
        progressListeners.put(listener, periodMillis);
        return true;
    }

    public void removeProgressListener(ProgressListener listener) {
        progressListeners.remove(listener);
    }

    public PendingResult<MediaChannelResult> load(MediaInfo mediaInfo, MediaLoadOptions options) {
        if (!connected) return notConnected();
        // Only the autoplay flag and play position of the options are used; active track ids and
        // other load settings are dropped, so the status gets null track ids.
        return played(mediaInfo, options.getAutoplay() ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED,
                options.getPlayPosition(), null);
    }

    public PendingResult<MediaChannelResult> seek(MediaSeekOptions options) {
        if (!connected || mediaStatus == null) return notConnected();
        int state = options.getResumeState() == MediaSeekOptions.RESUME_STATE_PLAY ? MediaStatus.PLAYER_STATE_PLAYING
                : options.getResumeState() == MediaSeekOptions.RESUME_STATE_PAUSE ? MediaStatus.PLAYER_STATE_PAUSED
                : mediaStatus.getPlayerState();
        return played(mediaStatus.getMediaInfo(), state, options.getPosition(), mediaStatus.getActiveTrackIds());
    }

    public PendingResult<MediaChannelResult> play() { return withState(MediaStatus.PLAYER_STATE_PLAYING); }

    public PendingResult<MediaChannelResult> pause() { return withState(MediaStatus.PLAYER_STATE_PAUSED); }

    public PendingResult<MediaChannelResult> stop() { return withState(MediaStatus.PLAYER_STATE_IDLE); }

    public void togglePlayback() {
        if (isPlaying()) pause(); else play();
    }

    public PendingResult<MediaChannelResult> setActiveMediaTracks(long[] trackIds) {
        if (!connected || mediaStatus == null) return notConnected();
        return played(mediaStatus.getMediaInfo(), mediaStatus.getPlayerState(), mediaStatus.getStreamPosition(), trackIds);
    }

    private PendingResult<MediaChannelResult> withState(int playerState) {
        if (!connected || mediaStatus == null) return notConnected();
        return played(mediaStatus.getMediaInfo(), playerState, mediaStatus.getStreamPosition(), mediaStatus.getActiveTrackIds());
    }

    /** The device's new status, told to each callback; the request succeeds. */
    private PendingResult<MediaChannelResult> played(MediaInfo mediaInfo, int playerState, long position, long[] trackIds) {
        for (Callback callback : new ArrayList<>(callbacks)) callback.onSendingRemoteMediaRequest();
        mediaStatus = new MediaStatus(mediaInfo, playerState,
                playerState == MediaStatus.PLAYER_STATE_IDLE ? MediaStatus.IDLE_REASON_CANCELED : MediaStatus.IDLE_REASON_NONE,
                position, trackIds);
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onStatusUpdated();
            callback.onMetadataUpdated();
        }
        return new CompletedResult(new Status(CastStatusCodes.SUCCESS));
    }

    private PendingResult<MediaChannelResult> notConnected() {
        for (Callback callback : new ArrayList<>(callbacks)) callback.onSendingRemoteMediaRequest();
        return new CompletedResult(new Status(CastStatusCodes.FAILED, "No cast device is connected."));
    }

    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }

    public interface MediaChannelResult extends Result {
        JSONObject getCustomData();
    }

    /** Told of each change that a receiver reports. */
    public interface Listener {
        void onStatusUpdated();
        void onMetadataUpdated();
        void onQueueStatusUpdated();
        void onPreloadStatusUpdated();
        void onSendingRemoteMediaRequest();
        void onAdBreakStatusUpdated();
    }

    public abstract static class Callback {
        public void onStatusUpdated() {}
        public void onMetadataUpdated() {}
        public void onQueueStatusUpdated() {}
        public void onPreloadStatusUpdated() {}
        public void onSendingRemoteMediaRequest() {}
        public void onAdBreakStatusUpdated() {}
    }

    /** A request already ended: its result is handed to each callback and status listener at once. */
    private static final class CompletedResult extends PendingResult<MediaChannelResult> {
        private final MediaChannelResult result;
        private boolean canceled;

        CompletedResult(final Status status) {
            result = new MediaChannelResult() {
                @Override public Status getStatus() { return status; }
                @Override public JSONObject getCustomData() { return null; }
            };
        }

        /**
         * Returns at once on any thread, whereas the real pending result refuses await on the main
         * thread.
         */
        @Override public MediaChannelResult await() { return result; }
        @Override public MediaChannelResult await(long time, TimeUnit unit) { return result; }
        @Override public void cancel() { canceled = true; }
        @Override public boolean isCanceled() { return canceled; }

        @Override
        public void setResultCallback(ResultCallback<? super MediaChannelResult> callback) {
            if (!canceled) callback.onResult(result);
        }

        @Override
        public void setResultCallback(ResultCallback<? super MediaChannelResult> callback, long time, TimeUnit unit) {
            // The time limit is ignored, since the result already exists.
            setResultCallback(callback);
        }

        @Override
        public void addStatusListener(StatusListener listener) {
            listener.onComplete(result.getStatus());
        }
    }
}
