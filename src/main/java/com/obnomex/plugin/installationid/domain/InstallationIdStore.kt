/*
 * Holds the installation id in memory once it is stored. Until then fetchInstallationId returns
 * "UNKNOWN", and hasInstallationId is the way to tell a real id from that placeholder.
 */
package com.obnomex.plugin.installationid.domain

import javax.inject.Inject

internal class InstallationIdStore @Inject constructor() : InstallationIdSupplier,
    PushRegistrar {
    private var installationId: String? = null

    override fun fetchInstallationId(): String =
        installationId ?: "UNKNOWN"

    override fun hasInstallationId(): Boolean = installationId != null

    override fun storeInstallationId(installationId: String) {
        this.installationId = installationId
    }
}
