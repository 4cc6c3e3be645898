/*
 * Toothpick factory that builds AndroidLoginResourceProvider from the Context in the requesting
 * scope, which getTargetScope returns unchanged; every annotation check is false, so each request
 * creates a new instance.
 */
package fr.m6.m6replay.feature.login

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AndroidLoginResourceProvider__Factory : Factory<AndroidLoginResourceProvider> {
  override fun createInstance(scope: Scope): AndroidLoginResourceProvider =
      AndroidLoginResourceProvider(getTargetScope(scope).getInstance(Context::class.java))

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
