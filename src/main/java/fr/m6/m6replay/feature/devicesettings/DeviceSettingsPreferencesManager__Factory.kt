/*
 * Builds a DeviceSettingsPreferencesManager from the Context that the given scope supplies. Every
 * annotation flag is false, so each call returns a new manager.
 */
package fr.m6.m6replay.feature.devicesettings

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class DeviceSettingsPreferencesManager__Factory : Factory<DeviceSettingsPreferencesManager> {

    override fun hasReleasableAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun hasScopeAnnotation() = false

    override fun createInstance(scope: Scope): DeviceSettingsPreferencesManager {
        // The scope must have a Context binding for this lookup.
        val context = getTargetScope(scope).getInstance(Context::class.java) as Context
        return DeviceSettingsPreferencesManager(context)
    }

    override fun getTargetScope(scope: Scope) = scope
}
