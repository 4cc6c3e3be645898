/*
 * Toothpick factory that builds BedrockTcfDeviceConsentStateProvider by resolving its two use
 * cases and the device id provider from the requesting scope and passing them in constructor
 * order.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common

import toothpick.Factory
import toothpick.Scope

class BedrockTcfDeviceConsentStateProvider__Factory : Factory<fr.m6.m6replay.plugin.consent.bedrock.tcf.common.BedrockTcfDeviceConsentStateProvider> {
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * Each call builds a fresh provider, and every singleton, releasable and scope flag in this
   * factory is false, so the instance is not held in any scope.
   */
  override fun createInstance(scope: Scope): fr.m6.m6replay.plugin.consent.bedrock.tcf.common.BedrockTcfDeviceConsentStateProvider {
    val targetScope = getTargetScope(scope)
    val param1: fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase.GetDeviceConsentUseCase  = targetScope.getInstance(fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase.GetDeviceConsentUseCase::class.java)
    val param2: fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.BedrockIsTcfConsentSetUseCase  = targetScope.getInstance(fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.BedrockIsTcfConsentSetUseCase::class.java)
    val param3: fr.m6.m6replay.feature.platform.DeviceIdProvider  = targetScope.getInstance(fr.m6.m6replay.feature.platform.DeviceIdProvider::class.java)
     return fr.m6.m6replay.plugin.consent.bedrock.tcf.common.BedrockTcfDeviceConsentStateProvider(
        param1,
        param2,
        param3
    )
  }

  /**
   * Returning the given scope, not the root, lets the dependencies come from whatever child scope
   * asked for the provider.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
