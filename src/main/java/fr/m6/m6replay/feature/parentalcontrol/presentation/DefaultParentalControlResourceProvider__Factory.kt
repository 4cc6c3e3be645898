/*
 * Toothpick factory that builds a new DefaultParentalControlResourceProvider from the caller's
 * scope, resolving Context and then Config.
 */
package fr.m6.m6replay.feature.parentalcontrol.presentation

import android.content.Context
import config.Config
import toothpick.Factory
import toothpick.Scope

class DefaultParentalControlResourceProvider__Factory : Factory<DefaultParentalControlResourceProvider> {

  override fun createInstance(scope: Scope): DefaultParentalControlResourceProvider {
    val scope = getTargetScope(scope)
    return DefaultParentalControlResourceProvider(
        scope.getInstance(Context::class.java),
        scope.getInstance(Config::class.java)
    )
  }

  /**
   * This returns the given scope unchanged, and every has*Annotation flag below is false, so
   * instances are neither scoped, singletons nor releasable.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

}
