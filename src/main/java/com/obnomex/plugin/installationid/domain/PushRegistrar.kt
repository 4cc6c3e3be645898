package com.obnomex.plugin.installationid.domain

/**
 * Keeps the installation id once it is known (InstallationIdStore implements it; the splash
 * registers the id it fetched, and reads back whether one is registered).
 */
interface PushRegistrar {
    fun storeInstallationId(installationId: String)

    fun hasInstallationId(): Boolean
}
