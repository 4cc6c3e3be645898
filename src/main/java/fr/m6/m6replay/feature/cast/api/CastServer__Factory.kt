/*
 * Toothpick factory that builds CastServer by pulling its three constructor arguments from the
 * root scope. It reports the class as scoped and singleton, so Toothpick keeps one shared
 * instance.
 */
package fr.m6.m6replay.feature.cast.api

import config.Config
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
        "PrivatePropertyName", "LocalVariableName", "RedundantVisibilityModifier",
        "RedundantUnitReturnType", "MemberVisibilityCanBePrivate", "unused", "RedundantSemicolon")
class CastServer__Factory : Factory<CastServer> {
  override fun hasScopeAnnotation(): Boolean = true

  override fun hasSingletonAnnotation(): Boolean = true

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): CastServer {
    val targetScope = getTargetScope(scope)
    return CastServer(
      targetScope.getInstance(OkHttpClient::class.java),
      targetScope.getInstance(Config::class.java),
      targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.CustomerParameter")
    )
  }

  /**
   * Always resolves against the root scope, so the instance and its dependencies come from there
   * even when requested from a child scope.
   */
  override fun getTargetScope(scope: Scope): Scope = scope.rootScope
}
