/*
 * Builds IsLimitWidevineToL3UseCase for Toothpick by fetching its DeviceSettingsPreferencesManager
 * from the given scope. Every flag below is false, so no instance is kept as a singleton and each
 * request constructs a new use case.
 */
package com.obnomex.feature.player.domain.settings.usecase

import fr.m6.m6replay.feature.devicesettings.DeviceSettingsPreferencesManager

import toothpick.Factory
import toothpick.Scope

class IsLimitWidevineToL3UseCase__Factory : Factory<IsLimitWidevineToL3UseCase> {

    override fun hasReleasableAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun hasScopeAnnotation() = false

    override fun createInstance(scope: Scope): IsLimitWidevineToL3UseCase {
        val manager = getTargetScope(scope).getInstance(DeviceSettingsPreferencesManager::class.java) as DeviceSettingsPreferencesManager
        return IsLimitWidevineToL3UseCase(manager)
    }

    /**
     * Resolves dependencies in the caller's own scope, because the class carries no scope
     * annotation.
     */
    override fun getTargetScope(scope: Scope) = scope
}
