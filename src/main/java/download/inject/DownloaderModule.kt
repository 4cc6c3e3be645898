/*
 * Binds the download interfaces to their ExoPlayer-backed classes as scope singletons:
 * DownloadManager2 to ExoPlayerVideoDownloader and DownloadNotificationProvider to
 * ExoPlayerVideoDownloadNotificationFactory.
 */
package download.inject

import download.DownloadManager2
import download.DownloadNotificationProvider
import fr.m6.m6replay.media.player.plugin.download.ExoPlayerVideoDownloadNotificationFactory
import fr.m6.m6replay.media.download.ExoPlayerVideoDownloader
import toothpick.config.Module

/**
 * Module to download media [DownloadManager2].
 */
class DownloaderModule : Module() {
    init {
        bind(DownloadManager2::class.java).to(ExoPlayerVideoDownloader::class.java).singleton()
        bind(DownloadNotificationProvider::class.java).to(ExoPlayerVideoDownloadNotificationFactory::class.java).singleton()
    }
}
