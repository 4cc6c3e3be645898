package fr.m6.m6replay.media.player;

/**
 * Read side of a player: status, positions and listener registration.
 */
public interface PlayerState {

    interface PlayerPluginType extends Player2.PlayerPlugin {}

    interface StatusListener {
        void onStatusChanged(PlayerState player, Status status);
    }
    interface PositionListener {
        void onPositionChanged(PlayerState player, long position);
    }

    <T extends PlayerPluginType> T getPlugin(Class<T> pluginCls);

    void addStatusListener(StatusListener listener);

    void removeStatusListener(StatusListener listener);

    void removePositionListener(PositionListener listener);

    long getBufferedDuration();

    long getDefaultPosition();

    long getSeekPosition();

    Status getStatus();

    long getCurrentPosition();

    long getDuration();

    float getVolume();

    long getTimeShiftOffset();

    long getBufferedPosition();

    /**
     * @return the current source, might be null
     */
    Source getSource();

    /**
     * @return what made the player stop with Status.ERROR, null before any error
     */
    Error getError();

    int getVideoWidth();

    int getVideoHeight();

    void addPositionListener(PositionListener listener);

    float getPlaybackSpeed();


    /**
     * drmToken is not stored. The two-argument constructor always yields a non-live source.
     */
    final class Source{
        public final String url;
        public final boolean live;

        public Source(String url, String drmToken){
            this.url = url;
            this.live = false;
        }

        public Source(final String url, final String drmToken, final boolean live){
            this.url = url;
            this.live = live;
        }
    }

    /**
     * What made the player stop with Status.ERROR: the kind of failure (the categories of
     * ExoPlayer's playback exceptions) and its message. The code is the kind's name.
     */
    final class Error {
        public enum Type {
            SOURCE,
            RENDERER,
            UNEXPECTED,
            REMOTE
        }

        public final Type type;
        public final String message;

        public Error(Type type, String message) {
            this.type = type;
            this.message = message;
        }

        public String getCode() {
            return type.name();
        }
    }

    /**
     * BasePlayer notifies status listeners only on a change, never twice in a row with the same
     * value.
     */
    enum Status {
        STOPPED,
        PREPARING,
        PREPARED,
        READY,
        BUFFERING_START,
        BUFFERING_END,
        SEEK_START,
        SEEK_END,
        PLAYING,
        PAUSED,
        COMPLETED,
        ERROR
    }
}
