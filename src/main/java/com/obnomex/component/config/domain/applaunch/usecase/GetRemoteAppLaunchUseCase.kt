/*
 * Holds an AppLaunchRemoteDataSource and a GetConfigVersionUseCase from injection, but declares no
 * methods that use them.
 */
package com.obnomex.component.config.domain.applaunch.usecase

import com.obnomex.component.config.domain.applaunch.AppLaunchRemoteDataSource
import com.obnomex.component.config.domain.usecase.GetConfigVersionUseCase

import javax.inject.Inject

class GetRemoteAppLaunchUseCase @Inject constructor(val appLaunchDataSource: AppLaunchRemoteDataSource,
                                                    val getConfigVersion: GetConfigVersionUseCase)
