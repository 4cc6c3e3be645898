/*
 * Toothpick factory that builds a DefaultAdUserAgentInterceptor by taking its four constructor
 * arguments from the scope that asks for it, three of them looked up by qualifier name. Every
 * annotation check answers false, so no scope, singleton or releasable handling applies, and each
 * createInstance call builds a new interceptor.
 */
package com.obnomex.plugin.adengine.network

import android.content.Context

import com.obnomex.utils.platform.inject.AppLauncherLabel
import fr.m6.m6replay.common.inject.annotation.VersionCode
import fr.m6.m6replay.common.inject.annotation.VersionName

import toothpick.Factory
import toothpick.Scope

class DefaultAdUserAgentInterceptor__Factory : Factory<DefaultAdUserAgentInterceptor> {
  override fun createInstance(scope: Scope): DefaultAdUserAgentInterceptor {
    val targetScope = getTargetScope(scope)
    // The String and Long bindings are found under the qualifier annotation's class name, so each
    // must be registered under exactly that name or the lookup cannot be satisfied.
    return DefaultAdUserAgentInterceptor(
      context = targetScope.getInstance(Context::class.java),
      launcherLabel = targetScope.getInstance(String::class.java, AppLauncherLabel::class.java.name),
      versionName = targetScope.getInstance(String::class.java, VersionName::class.java.name),
      versionCode = targetScope.getInstance(Long::class.java, VersionCode::class.java.name)
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
