package com.obnomex.component.config.domain.applaunch.usecase

import com.obnomex.component.config.domain.applaunch.AppLaunchLocalDataSource

import javax.inject.Inject

/**
 * Reads the app-launch values stored on the device.
 */
class GetLocalAppLaunchUseCase @Inject constructor(val appLaunchLocalDataSource: AppLaunchLocalDataSource) {
    operator fun invoke(): Map<String, String> = appLaunchLocalDataSource.getAppLaunch()
}
