package com.obnomex.component.config.domain.applaunch

/**
 * Where the app-launch configuration stored on the device is read from
 * (AppLaunchLocalDataSourceImpl implements it).
 */
interface AppLaunchLocalDataSource {
    /** The stored app-launch values by key. */
    fun getAppLaunch(): Map<String, String>
}
