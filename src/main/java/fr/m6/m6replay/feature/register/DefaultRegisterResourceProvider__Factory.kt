/*
 * Toothpick factory that builds a new DefaultRegisterResourceProvider from the requesting scope's
 * Context on each request.
 */
package fr.m6.m6replay.feature.register

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class DefaultRegisterResourceProvider__Factory : Factory<DefaultRegisterResourceProvider> {
  override fun createInstance(scope: Scope): DefaultRegisterResourceProvider =
      DefaultRegisterResourceProvider(getTargetScope(scope).getInstance(Context::class.java))

  /**
   * No scope of its own: the scope passed in is the one searched.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * With every flag false, nothing is cached or released.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
