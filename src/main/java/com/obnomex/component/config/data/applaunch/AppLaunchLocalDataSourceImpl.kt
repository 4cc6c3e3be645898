package com.obnomex.component.config.data.applaunch

import android.content.Context

import applaunchsource.AppLaunchLocalDataSource

import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single shared instance that keeps the Context taken from the root scope.
 */
@Singleton
class AppLaunchLocalDataSourceImpl @Inject constructor(
    val context: Context
) : AppLaunchLocalDataSource
