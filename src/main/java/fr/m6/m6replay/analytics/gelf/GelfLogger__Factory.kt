/*
 * Provides GelfLogger by resolving GelfServer and GelfConfig from the requesting scope and passing
 * them to its constructor in that order. Every flag is false and the target scope is the caller's
 * own, so createInstance constructs a fresh logger each time.
 */
package fr.m6.m6replay.analytics.gelf

import fr.m6.m6replay.analytics.gelf.api.GelfServer

import logging.gelf.GelfConfig

import toothpick.Factory
import toothpick.Scope

public class GelfLogger__Factory : Factory<GelfLogger> {
  public override fun createInstance(scope: Scope): GelfLogger {
    val targetScope: Scope = getTargetScope(scope)
    val gelfServer: GelfServer = targetScope.getInstance(GelfServer::class.java) as GelfServer
    val gelfConfig: GelfConfig = targetScope.getInstance(GelfConfig::class.java) as GelfConfig
    val gelfLogger: GelfLogger = GelfLogger(gelfServer,gelfConfig)
    return gelfLogger
  }

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false
}
