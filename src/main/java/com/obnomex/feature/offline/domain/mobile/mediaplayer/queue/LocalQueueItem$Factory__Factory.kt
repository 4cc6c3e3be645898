/*
 * Toothpick factory that builds a LocalQueueItem.Factory: it pulls a VideoDownloader and then a
 * LocalPictureInPicture from the requesting scope and passes both to the constructor in that
 * order.
 */
package com.obnomex.feature.offline.domain.mobile.mediaplayer.queue

import download.DownloadManager2 as VideoDownloader
import app.pictureinpicture.LocalController as LocalPictureInPicture
import toothpick.Factory
import toothpick.Scope

class `LocalQueueItem$Factory__Factory` : Factory<LocalQueueItem.Factory> {
    /**
     * All five flags are false, so Toothpick caches nothing and every request runs createInstance
     * again.
     */
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): LocalQueueItem.Factory {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(VideoDownloader::class.java)
        val param2 = targetScope.getInstance(LocalPictureInPicture::class.java)
        return LocalQueueItem.Factory(param1, param2)
    }

    override fun getTargetScope(scope: Scope): Scope = scope
}
