package com.obnomex.component.config.domain.applaunch

/**
 * Where the app-launch configuration stored on the device is read from
 * (AppLaunchLocalDataSourceImpl implements it).
 */
interface AppLaunchLocalDataSource
