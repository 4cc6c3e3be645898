/*
 * Sets two fields of an existing VideoDownloaderService from the given scope. appDownloadManager
 * comes from the DownloadManager binding, and notificationFactory comes from the
 * ExoPlayerVideoDownloadNotificationFactory binding, which
 * ExoPlayerVideoDownloadNotificationFactory__Factory builds from a Context.
 */
package fr.m6.m6replay.media.player.plugin.download;

import com.google.android.exoplayer2.offline.DownloadManager;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({
        "unchecked",
        "deprecation"
})
public final class VideoDownloaderService__MemberInjector implements MemberInjector<VideoDownloaderService> {
    @Override
    public void inject(VideoDownloaderService target, Scope scope) {
        target.appDownloadManager = scope.getInstance(DownloadManager.class);
        target.notificationFactory = scope.getInstance(ExoPlayerVideoDownloadNotificationFactory.class);
    }
}
