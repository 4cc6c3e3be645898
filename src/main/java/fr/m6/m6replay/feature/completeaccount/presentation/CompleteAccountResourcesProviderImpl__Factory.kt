/*
 * Toothpick factory that builds CompleteAccountResourcesProviderImpl from a Context taken from the
 * scope it is asked from. Every has-annotation check returns false, so the instance is neither
 * bound to a scope nor cached, and each request creates a new one.
 */
package fr.m6.m6replay.feature.completeaccount.presentation

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class CompleteAccountResourcesProviderImpl__Factory : Factory<fr.m6.m6replay.feature.completeaccount.presentation.CompleteAccountResourcesProviderImpl> {
  override fun createInstance(scope: Scope): CompleteAccountResourcesProviderImpl {
    val param1 = getTargetScope(scope).getInstance(Context::class.java) as android.content.Context
    return CompleteAccountResourcesProviderImpl(param1)
  }

  override fun getTargetScope(scope: Scope) = scope

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false
}
