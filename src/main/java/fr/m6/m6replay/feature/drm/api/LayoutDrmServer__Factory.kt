/*
 * Creates the LayoutDrmServer for Toothpick from an OkHttpClient and a Config found in the root
 * scope. The scope and singleton checks return true, in line with the class's @Singleton.
 */
package fr.m6.m6replay.feature.drm.api

import okhttp3.OkHttpClient

import config.Config

import toothpick.Factory
import toothpick.Scope

class LayoutDrmServer__Factory : Factory<LayoutDrmServer> {
      override fun createInstance(scope: Scope): LayoutDrmServer {
          // Resolving in the root scope shares one instance across child scopes, so both
          // dependencies have to be bound in the root scope itself.
          val targetScope = getTargetScope(scope)
          val layoutDrmServer0 = LayoutDrmServer(
            targetScope.getInstance(OkHttpClient::class.java),
            targetScope.getInstance(Config::class.java)
          )
          return layoutDrmServer0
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
