/*
 * Toothpick factory that builds a DefaultAccountMapper with no dependencies. Every annotation flag
 * is false, so the instance is unscoped.
 */
package com.obnomex.feature.authentication.data.common.mapper

import toothpick.Factory
import toothpick.Scope

class DefaultAccountMapper__Factory : Factory<DefaultAccountMapper> {
  override fun createInstance(scope: Scope): DefaultAccountMapper {
    return DefaultAccountMapper()
  }

  /**
   * Returns the requesting scope unchanged, so the mapper is created wherever it is asked for.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
