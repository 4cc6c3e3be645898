/*
 * Fills the four injected fields of a VideoDownloaderService from a Toothpick scope: the ExoPlayer
 * download manager, the notification factory, the download status use case and the tagging plan.
 */
package fr.m6.m6replay.media.download

import com.obnomex.shared.common.analytics.feature.DownloadPlayerTaggingPlan
import com.google.android.exoplayer2.offline.DownloadManager
import com.obnomex.plugin.exoplayer.offline.usecases.GetDownloadStatusUseCase
import toothpick.MemberInjector
import toothpick.Scope

public class VideoDownloaderService__MemberInjector : MemberInjector<VideoDownloaderService> {
  /**
   * Each field is looked up by its class in the scope passed in, with no target-scope step. The
   * cast only restates the type that was asked for.
   */
  override fun inject(target: VideoDownloaderService, scope: Scope) {
    target.appDownloadManager = scope.getInstance(DownloadManager::class.java) as DownloadManager
    target.notificationFactory = scope.getInstance(ExoPlayerVideoDownloadNotificationFactory::class.java) as ExoPlayerVideoDownloadNotificationFactory
    target.getDownloadStatusUseCase = scope.getInstance(GetDownloadStatusUseCase::class.java) as GetDownloadStatusUseCase
    target.downloadTaggingPlan = scope.getInstance(DownloadPlayerTaggingPlan::class.java) as DownloadPlayerTaggingPlan
  }
}
