package com.obnomex.plugin.installationid.domain

/**
 * Gives the installation id that the app stored (InstallationIdStore implements it).
 */
interface InstallationIdSupplier {
    fun fetchInstallationId(): String

    fun hasInstallationId(): Boolean
}
