/*
 * Fills the five injected fields of a DeviceSettingsFragment from the given scope, with one
 * getInstance lookup per field. The downloader is looked up as DownloadManager2 through its alias.
 */
package com.obnomex.shared.mobile.feature.devicesettings

import com.obnomex.feature.offline.domain.IsDownloadToGoEnabledUseCase
import com.obnomex.feature.player.domain.drm.usecase.IsDeviceInExcludeListUseCase
import com.obnomex.feature.player.domain.settings.usecase.IsLimitWidevineToL3UseCase
import com.obnomex.feature.player.domain.settings.usecase.UpdateIsLimitWidevineToL3UseCase
import download.DownloadManager2 as VideoDownloader
import toothpick.MemberInjector
import toothpick.Scope

public class DeviceSettingsFragment__MemberInjector : MemberInjector<DeviceSettingsFragment> {
  public override fun inject(target: DeviceSettingsFragment, scope: Scope) {
    // Assigns the fields directly, so they must stay non-private lateinit vars on the fragment.
    // The assignments are independent of each other, and their order does not matter.
    target.isLimitWidevineToL3UseCase = scope.getInstance(IsLimitWidevineToL3UseCase::class.java) as IsLimitWidevineToL3UseCase
    target.updateIsLimitWidevineToL3UseCase = scope.getInstance(UpdateIsLimitWidevineToL3UseCase::class.java) as UpdateIsLimitWidevineToL3UseCase
    target.isDeviceInExcludeListUseCase = scope.getInstance(IsDeviceInExcludeListUseCase::class.java) as IsDeviceInExcludeListUseCase
    target.isDownloadToGoEnabledUseCase = scope.getInstance(IsDownloadToGoEnabledUseCase::class.java) as IsDownloadToGoEnabledUseCase
    target.videoDownloader = scope.getInstance(VideoDownloader::class.java) as VideoDownloader
  }
}
