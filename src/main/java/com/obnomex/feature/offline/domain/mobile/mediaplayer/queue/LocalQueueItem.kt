/*
 * Declares a sealed queue item type whose nested Factory is injected with a video downloader and a
 * nullable picture-in-picture controller.
 */
package com.obnomex.feature.offline.domain.mobile.mediaplayer.queue

import javax.inject.Inject
import download.DownloadManager2 as VideoDownloader
import app.pictureinpicture.LocalController as LocalPictureInPicture

sealed class LocalQueueItem() {

    class Factory @Inject constructor(
        private val videoDownloader: VideoDownloader,
        private val pictureInPictureHandler: LocalPictureInPicture?,
    )
}
