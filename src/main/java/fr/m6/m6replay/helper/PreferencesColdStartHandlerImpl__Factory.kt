/*
 * Toothpick factory that creates a PreferencesColdStartHandlerImpl from the Context found in the
 * scope the request comes from.
 */
package fr.m6.m6replay.helper

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class PreferencesColdStartHandlerImpl__Factory :
    Factory<PreferencesColdStartHandlerImpl> {
  override fun createInstance(scope: Scope): PreferencesColdStartHandlerImpl = getTargetScope(
      scope).run {
      PreferencesColdStartHandlerImpl(getInstance(Context::class.java) as Context)}

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  /**
   * With no scope or singleton flag set, nothing is cached, so each request gets a new instance
   * whose once-only write flag starts over.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
