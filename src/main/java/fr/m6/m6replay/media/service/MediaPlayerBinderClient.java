package fr.m6.m6replay.media.service;

/**
 * Binds to a {@link MediaPlayerService} and tells its listeners when it connects or disconnects.
 */
public interface MediaPlayerBinderClient {
    MediaPlayerService getMediaPlayerService();

    void addListener(MediaPlayerBinderListener listener);

    void removeListener(MediaPlayerBinderListener listener);
}
