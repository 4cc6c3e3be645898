/*
 * Builds the tc-string decoding use case for Toothpick from a scope. createInstance resolves the
 * decoder and then the tagging plan, in constructor order. The false flags leave the use case
 * unscoped, so each request creates a new one.
 */
package com.obnomex.plugin.consent.tcf.utils.domain.usecase

import analytics.DeviceConsentTaggingPlan
import decoding.Base64Decoder
import toothpick.Factory
import toothpick.Scope

class DecodeTcStringUseCase__Factory : Factory<DecodeTcStringUseCase> {

  override fun createInstance(scope: Scope): DecodeTcStringUseCase {
    val target = getTargetScope(scope)
    // The scope from getTargetScope is the caller's own, so both lookups go there.
    val param1 = target.getInstance(Base64Decoder::class.java) as Base64Decoder
    val param2 = target.getInstance(DeviceConsentTaggingPlan::class.java) as DeviceConsentTaggingPlan
    return DecodeTcStringUseCase(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
