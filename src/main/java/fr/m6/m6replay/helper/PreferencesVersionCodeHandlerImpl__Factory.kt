/*
 * Toothpick factory that builds PreferencesVersionCodeHandlerImpl from the Context found in the
 * scope the request comes from.
 */
package fr.m6.m6replay.helper

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class PreferencesVersionCodeHandlerImpl__Factory :
    Factory<PreferencesVersionCodeHandlerImpl> {
  override fun createInstance(scope: Scope): PreferencesVersionCodeHandlerImpl = getTargetScope(
      scope).run {
      PreferencesVersionCodeHandlerImpl(getInstance(Context::class.java) as Context)}

  /**
   * Returning the given scope rather than the root one, with every annotation flag false, keeps
   * the instance unscoped and uncached.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
