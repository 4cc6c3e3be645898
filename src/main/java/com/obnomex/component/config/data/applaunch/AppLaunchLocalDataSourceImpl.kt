package com.obnomex.component.config.data.applaunch

import android.content.Context

import com.obnomex.component.config.domain.applaunch.AppLaunchLocalDataSource

import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single shared instance that keeps the Context taken from the root scope.
 */
@Singleton
class AppLaunchLocalDataSourceImpl @Inject constructor(
    val context: Context
) : AppLaunchLocalDataSource
