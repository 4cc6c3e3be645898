/*
 * Fills each @Inject field of DeviceSettingsFragment with the instance the scope returns for that
 * field's type, cast to the field type.
 */
package fr.m6.m6replay.feature.devicesettings

import fr.m6.m6replay.feature.offline.IsDownloadToGoEnabledUseCase
import fr.m6.m6replay.feature.platform.DeviceModelProvider
import download.DownloadManager2
import toothpick.MemberInjector
import toothpick.Scope
import app.config.sources.RemoteConfig

class DeviceSettingsFragment__MemberInjector : MemberInjector<DeviceSettingsFragment> {
    /**
     * The order of assignment carries no weight: nothing here reads a field, and
     * isDeviceModelRestricted reads playerConfig and deviceModelProvider only later, lazily.
     */
    override fun inject(target: DeviceSettingsFragment, scope: Scope) {
        target.deviceSettingsPreferencesManager = scope.getInstance(DeviceSettingsPreferencesManager::class.java) as DeviceSettingsPreferencesManager
        target.playerConfig = scope.getInstance(RemoteConfig::class.java) as RemoteConfig
        target.deviceModelProvider = scope.getInstance(DeviceModelProvider::class.java) as DeviceModelProvider
        target.isDownloadToGoEnabledUseCase = scope.getInstance(IsDownloadToGoEnabledUseCase::class.java) as IsDownloadToGoEnabledUseCase
        target.videoDownloader = scope.getInstance(DownloadManager2::class.java) as DownloadManager2
    }
}
