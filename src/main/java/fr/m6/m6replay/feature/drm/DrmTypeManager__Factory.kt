/*
 * Builds a DrmTypeManager for Toothpick by resolving its three dependencies from the calling
 * scope, since getTargetScope returns that scope unchanged. Every annotation check returns false,
 * so this factory asks for no singleton or scope binding.
 */
package fr.m6.m6replay.feature.drm

import fr.m6.m6replay.component.config.PlayerConfig
import fr.m6.m6replay.feature.devicesettings.DeviceSettingsPreferencesManager
import fr.m6.m6replay.feature.platform.DeviceModelProvider

import toothpick.Factory
import toothpick.Scope

class DrmTypeManager__Factory : Factory<DrmTypeManager> {
      override fun createInstance(scope: Scope): DrmTypeManager {
          // Dependencies are looked up by class alone, with no name qualifier, so each one must be
          // bound under its plain type in a scope this one can reach.
          val targetScope = getTargetScope(scope)
          val drmTypeManager0 = DrmTypeManager(
            targetScope.getInstance(DeviceSettingsPreferencesManager::class.java),
            targetScope.getInstance(PlayerConfig::class.java),
            targetScope.getInstance(DeviceModelProvider::class.java)
          )
          return drmTypeManager0
      }

      override fun getTargetScope(scope: Scope): Scope {
        return scope
      }

      override fun hasReleasableAnnotation(): Boolean {
        return false
      }

      override fun hasScopeAnnotation(): Boolean {
        return false
      }

      override fun hasSingletonAnnotation(): Boolean {
        return false
      }

      override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
      }

      override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
      }
  }
