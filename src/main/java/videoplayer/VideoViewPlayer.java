package videoplayer;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.view.View;
import android.widget.VideoView;

import app.resource.UriResource;

import fr.m6.m6replay.media.player.BasePlayer;
import fr.m6.m6replay.media.player.PlayerState;

/**
 * Plays a UriResource in an Android VideoView (what VideoViewPlayerComponent gives the VAST video
 * ads). setResource loads the uri; the status follows the VideoView's MediaPlayer callbacks:
 * PREPARED and READY once the media is prepared, then PLAYING or PAUSED, COMPLETED at the end and
 * ERROR on a failure.
 */
public class VideoViewPlayer extends BasePlayer<UriResource> {
    public final VideoView videoView;
    /**
     * The VideoView's MediaPlayer, known from onPrepared on; null before and after a stop.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Whether play() was asked for last (rather than pause()): the status given once prepared.
     */
    public boolean playWhenReady;
    /**
     * True once onPrepared has given PREPARED and READY: play() and pause() then report their
     * status at once (a play() asked for while PREPARED is dispatched shows after READY).
     */
    public boolean prepared;

    public VideoViewPlayer(VideoView videoView) {
        this.videoView = videoView;

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                applyPlaybackSpeed(getPlaybackSpeed());
                setStatus(PlayerState.Status.PREPARED);
                setStatus(PlayerState.Status.READY);
                prepared = true;
                setStatus(playWhenReady ? PlayerState.Status.PLAYING : PlayerState.Status.PAUSED);
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    setStatus(PlayerState.Status.BUFFERING_START);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    setStatus(PlayerState.Status.BUFFERING_END);
                }
                return false;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setStatus(PlayerState.Status.COMPLETED);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                error = new PlayerState.Error(PlayerState.Error.Type.SOURCE, what + "/" + extra);
                // The failed source: the VideoView plays files, never a live stream.
                source = new PlayerState.Source(String.valueOf(getResource().getUri()), null);
                setStatus(PlayerState.Status.ERROR);
                // Handled here, so the VideoView shows no dialog of its own.
                return true;
            }
        });
    }

    @Override
    public String getPlayerName() {
        return "VideoView";
    }

    @Override
    public void setResource(UriResource item) {
        super.setResource(item);
        mediaPlayer = null;
        prepared = false;
        setStatus(PlayerState.Status.PREPARING);
        videoView.setVideoURI(item.getUri());
        if (item.getPosition() > 0) {
            videoView.seekTo((int) item.getPosition());
        }
    }

    @Override
    public void play() {
        playWhenReady = true;
        videoView.start();
        // Before onPrepared the VideoView only remembers the request; PLAYING follows onPrepared.
        if (prepared) {
            setStatus(PlayerState.Status.PLAYING);
        }
    }

    @Override
    public void pause() {
        playWhenReady = false;
        videoView.pause();
        if (prepared) {
            setStatus(PlayerState.Status.PAUSED);
        }
    }

    @Override
    public void stop() {
        videoView.stopPlayback();
        mediaPlayer = null;
        prepared = false;
        playWhenReady = false;
        setStatus(PlayerState.Status.STOPPED);
    }

    @Override
    public void seekTo(long time) {
        setStatus(PlayerState.Status.SEEK_START);
        videoView.seekTo((int) time);
        setStatus(PlayerState.Status.SEEK_END);
        // Once the seek is done, the player is back to playing or paused.
        if (prepared) {
            setStatus(playWhenReady ? PlayerState.Status.PLAYING : PlayerState.Status.PAUSED);
        }
    }

    @Override
    public void applyPlaybackSpeed(float playbackSpeed) {
        // MediaPlayer takes a speed from API 23 on, and only once it is prepared.
        if (mediaPlayer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams params = mediaPlayer.getPlaybackParams().setSpeed(playbackSpeed);
            mediaPlayer.setPlaybackParams(params);
        }
    }

    @Override
    public View getView() {
        return videoView;
    }

    @Override
    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    @Override
    public long getSeekPosition() {
        return videoView.getCurrentPosition();
    }

    /**
     * A VideoView plays files from their start: the default position is 0.
     */
    @Override
    public long getDefaultPosition() {
        return 0;
    }

    /**
     * -1 from the VideoView (no media prepared yet) is given as 0.
     */
    @Override
    public long getDuration() {
        return Math.max(0, videoView.getDuration());
    }

    /**
     * The part of the duration the VideoView has buffered (its percentage).
     */
    @Override
    public long getBufferedPosition() {
        return getDuration() * videoView.getBufferPercentage() / 100;
    }

    @Override
    public long getBufferedDuration() {
        return Math.max(0, getBufferedPosition() - getCurrentPosition());
    }

    /**
     * The VideoView plays at the stream's volume, which it never changes.
     */
    @Override
    public float getVolume() {
        return 1.0f;
    }

    /**
     * A VideoView plays no live stream: there is no offset from the live edge.
     */
    @Override
    public long getTimeShiftOffset() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer != null ? mediaPlayer.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer != null ? mediaPlayer.getVideoHeight() : 0;
    }
}
