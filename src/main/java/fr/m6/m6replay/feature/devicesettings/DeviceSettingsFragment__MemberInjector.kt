package fr.m6.m6replay.feature.devicesettings

import fr.m6.m6replay.feature.offline.IsDownloadToGoEnabledUseCase
import fr.m6.m6replay.feature.platform.DeviceModelProvider
import download.VideoDownloader
import toothpick.MemberInjector
import toothpick.Scope
import fr.m6.m6replay.component.config.PlayerConfig

class DeviceSettingsFragment__MemberInjector : MemberInjector<DeviceSettingsFragment> {
    override fun inject(target: DeviceSettingsFragment, scope: Scope) {
        target.deviceSettingsPreferencesManager = scope.getInstance(DeviceSettingsPreferencesManager::class.java) as DeviceSettingsPreferencesManager
        target.playerConfig = scope.getInstance(PlayerConfig::class.java) as PlayerConfig
        target.deviceModelProvider = scope.getInstance(DeviceModelProvider::class.java) as DeviceModelProvider
        target.isDownloadToGoEnabledUseCase = scope.getInstance(IsDownloadToGoEnabledUseCase::class.java) as IsDownloadToGoEnabledUseCase
        target.videoDownloader = scope.getInstance(VideoDownloader::class.java) as VideoDownloader
    }
}
