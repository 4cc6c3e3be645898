package com.obnomex.component.config.domain.applaunch.usecase

import com.obnomex.component.config.domain.applaunch.AppLaunchLocalDataSource

import javax.inject.Inject

/**
 * Injectable holder of the local app-launch data source; it declares no methods.
 */
class GetLocalAppLaunchUseCase @Inject constructor(val appLaunchLocalDataSource: AppLaunchLocalDataSource)
