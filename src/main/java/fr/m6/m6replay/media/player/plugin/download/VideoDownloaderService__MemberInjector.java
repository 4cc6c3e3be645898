package fr.m6.m6replay.media.player.plugin.download;

import i.e.b.c.j2.w_2;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({
        "unchecked",
        "deprecation"
})
public final class VideoDownloaderService__MemberInjector implements MemberInjector<VideoDownloaderService> {
    @Override
    public void inject(VideoDownloaderService target, Scope scope) {
        // Both fields are assigned directly from this class, so they cannot be private. Each
        // lookup uses the scope that was passed in.
        target.appDownloadManager = scope.getInstance(w_2.class);
        target.notificationFactory = scope.getInstance(ExoPlayerVideoDownloadNotificationFactory.class);
    }
}
