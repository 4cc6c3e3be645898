/*
 * Creates the LegacyDrmServer for Toothpick from four arguments resolved in the root scope. The
 * true scope and singleton checks match the @Singleton on the class, so the instance is kept
 * there.
 */
package fr.m6.m6replay.feature.drm.api

import app.policy.DeviceConfig

import okhttp3.OkHttpClient

import config.Config

import toothpick.Factory
import toothpick.Scope

class LegacyDrmServer__Factory : Factory<LegacyDrmServer> {
      override fun createInstance(scope: Scope): LegacyDrmServer {
          val targetScope = getTargetScope(scope)
          val legacyDrmServer0 = LegacyDrmServer(
            targetScope.getInstance(OkHttpClient::class.java),
            targetScope.getInstance(Config::class.java),
            targetScope.getInstance(DeviceConfig::class.java),
            targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.CustomerParameter")
          )
          return legacyDrmServer0
      }

      override fun getTargetScope(scope: Scope): Scope {
        return scope.rootScope
      }

      override fun hasReleasableAnnotation(): Boolean {
        return false
      }

      override fun hasScopeAnnotation(): Boolean {
        return true
      }

      override fun hasSingletonAnnotation(): Boolean {
        return true
      }

      override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
      }

      override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
      }
  }
