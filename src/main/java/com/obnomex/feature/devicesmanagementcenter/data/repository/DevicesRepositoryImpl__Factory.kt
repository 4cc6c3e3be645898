/*
 * Toothpick factory that builds a DevicesRepositoryImpl, resolving its DevicesServer from the
 * given scope.
 */
package com.obnomex.feature.devicesmanagementcenter.data.repository

import com.obnomex.feature.devicesmanagementcenter.data.api.DevicesServer
import toothpick.Factory
import toothpick.Scope

class DevicesRepositoryImpl__Factory : Factory<DevicesRepositoryImpl> {
    override fun createInstance(scope: Scope): DevicesRepositoryImpl = 
        DevicesRepositoryImpl(getTargetScope(scope).getInstance(DevicesServer::class.java) as DevicesServer)

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    /**
     * All annotation flags return false, so the repository is declared neither singleton nor
     * releasable, and each createInstance call constructs a new one.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
