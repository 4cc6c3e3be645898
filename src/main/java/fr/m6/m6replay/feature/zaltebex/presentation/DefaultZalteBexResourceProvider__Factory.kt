/*
 * Toothpick factory that builds DefaultZalteBexResourceProvider from the Context bound in the
 * scope it is given. It resolves in the caller's own scope and reports no singleton, scope or
 * releasable annotation, so each request creates a new provider.
 */
package fr.m6.m6replay.feature.zaltebex.presentation

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class DefaultZalteBexResourceProvider__Factory : Factory<DefaultZalteBexResourceProvider> {
  override fun createInstance(scope: Scope): DefaultZalteBexResourceProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java)
    return DefaultZalteBexResourceProvider(param1)
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
