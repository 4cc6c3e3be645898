/*
 * Creates a GigyaAccountMapper with its no-argument constructor and ignores the scope.
 * getTargetScope returns that scope unchanged, and every annotation flag is false, so nothing is
 * cached between requests.
 */
package com.obnomex.plugin.gigya.common

import toothpick.Factory
import toothpick.Scope

class GigyaAccountMapper__Factory : Factory<GigyaAccountMapper> {
  override fun createInstance(scope: Scope): GigyaAccountMapper {
    val param1 = GigyaAccountMapper()
    return param1
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
