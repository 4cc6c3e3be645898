/*
 * Assigns the four injected fields of a VideoDownloaderService by looking each up in the given
 * scope by type alone, with no name qualifier; Toothpick.inject in the service's onCreate runs
 * through this injector.
 */
package com.obnomex.plugin.exoplayer.offline

import androidx.media3.exoplayer.offline.DownloadManager
import com.obnomex.plugin.exoplayer.offline.usecases.GetDownloadStatusUseCase
import com.obnomex.shared.common.analytics.feature.DownloadPlayerTaggingPlan
import toothpick.MemberInjector
import toothpick.Scope

class VideoDownloaderService__MemberInjector : MemberInjector<VideoDownloaderService> {
  override fun inject(target: VideoDownloaderService, scope: Scope) {
    target.appDownloadManager = scope.getInstance(DownloadManager::class.java)
    target.notificationFactory = scope.getInstance(ExoPlayerVideoDownloadNotificationFactory::class.java)
    target.getDownloadStatusUseCase =
        scope.getInstance(GetDownloadStatusUseCase::class.java)
    target.downloadTaggingPlan =
        scope.getInstance(DownloadPlayerTaggingPlan::class.java)
  }
}
