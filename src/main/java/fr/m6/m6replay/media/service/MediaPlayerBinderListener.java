package fr.m6.m6replay.media.service;

/**
 * Hears when a {@link MediaPlayerBinderClient} connects to or disconnects from its
 * {@link MediaPlayerService}.
 */
public interface MediaPlayerBinderListener {
    void onServiceConnected(MediaPlayerService mediaPlayerService);

    void onServiceDisconnected(MediaPlayerService mediaPlayerService);
}
