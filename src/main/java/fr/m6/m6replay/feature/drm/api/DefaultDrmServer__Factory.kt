/*
 * Creates the single DefaultDrmServer for Toothpick and resolves its five constructor arguments
 * from the root scope. hasScopeAnnotation and hasSingletonAnnotation return true, which matches
 * the @Singleton on the class, so the instance is kept in the root scope.
 */
package fr.m6.m6replay.feature.drm.api

import app.policy.DeviceConfig

import okhttp3.OkHttpClient

import config.Config

import toothpick.Factory
import toothpick.Scope

class DefaultDrmServer__Factory : Factory<DefaultDrmServer> {
      override fun createInstance(scope: Scope): DefaultDrmServer {
          // The target is the root scope, so the OkHttpClient, Config, DeviceConfig and both strings
          // come from root bindings.
          val targetScope = getTargetScope(scope)
          val defaultDrmServer0 = DefaultDrmServer(
            targetScope.getInstance(OkHttpClient::class.java),
            targetScope.getInstance(Config::class.java),
            targetScope.getInstance(DeviceConfig::class.java),
            targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.CustomerName"),
            targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.CustomerParameter")
          )
          return defaultDrmServer0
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
