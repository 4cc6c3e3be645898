/*
 * Builds DefaultJwtServer instances for Toothpick by looking up its three constructor arguments in
 * the given scope. Every flag reports false and the target scope is the scope passed in, so each
 * call creates a new instance from that scope's bindings.
 */
package com.obnomex.component.jwt.data

import com.obnomex.component.jwt.domain.model.JwtConfig
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

@Suppress(
    "ClassName",
    "RedundantVisibilityModifier",
)
public class DefaultJwtServer__Factory : Factory<DefaultJwtServer> {
  override public fun hasReleasableAnnotation(): Boolean = false

  override public fun hasScopeAnnotation(): Boolean = false

  override public fun hasSingletonAnnotation(): Boolean = false

  override public fun createInstance(scope: Scope): DefaultJwtServer {
    val targetScope = getTargetScope(scope)
    // Bindings are looked up by the qualifier annotation's full class name, which matches the
    // annotation on the constructor parameter.
    val param1: OkHttpClient = targetScope.getInstance(OkHttpClient::class.java,
        "com.obnomex.utils.network.annotation.JwtOkHttpClient")
    val param2: JwtConfig = targetScope.getInstance(JwtConfig::class.java)
    val param3: String = targetScope.getInstance(String::class.java,
        "com.obnomex.utils.platform.inject.PlatformCode")
    return DefaultJwtServer(param1, param2, param3)
  }

  override public fun getTargetScope(scope: Scope): Scope = scope

  override public fun hasProvidesSingletonAnnotation(): Boolean = false

  override public fun hasProvidesReleasableAnnotation(): Boolean = false
}
