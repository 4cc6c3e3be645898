/*
 * Toothpick factory that builds ResourcesConfigImpl from the Context of the requesting scope.
 * Every annotation flag returns false.
 */
package fr.m6.m6replay.component.config

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class ResourcesConfigImpl__Factory : Factory<ResourcesConfigImpl> {
  /**
   * Because getTargetScope returns its argument, the Context comes from the requesting scope or
   * its parents.
   */
  override fun createInstance(scope: Scope): ResourcesConfigImpl = getTargetScope(scope).run {
      ResourcesConfigImpl(getInstance(Context::class.java) as Context)}

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
