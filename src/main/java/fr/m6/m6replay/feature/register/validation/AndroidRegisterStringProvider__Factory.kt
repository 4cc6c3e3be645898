/*
 * Toothpick factory that builds a new AndroidRegisterStringProvider from the Context of the
 * requesting scope on each request.
 */
package fr.m6.m6replay.feature.register.validation

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AndroidRegisterStringProvider__Factory : Factory<AndroidRegisterStringProvider> {
  override fun createInstance(scope: Scope): AndroidRegisterStringProvider = getTargetScope(scope).run {
      // The cast only restates the type that getInstance already returns for this class.
      AndroidRegisterStringProvider(getInstance(Context::class.java) as Context)}

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * All flags false: no singleton or release handling.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
