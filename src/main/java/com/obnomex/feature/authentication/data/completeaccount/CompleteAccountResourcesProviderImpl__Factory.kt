/*
 * Toothpick factory that creates CompleteAccountResourcesProviderImpl unscoped, taking the Context
 * from whatever scope asks for it.
 */
package com.obnomex.feature.authentication.data.completeaccount

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class CompleteAccountResourcesProviderImpl__Factory : Factory<CompleteAccountResourcesProviderImpl> {
  override fun createInstance(scope: Scope): CompleteAccountResourcesProviderImpl {
    val targetScope = getTargetScope(scope)
    // The Context comes from the target scope, which is the scope passed in. Every request
    // therefore builds a new provider around that scope's Context binding.
    return CompleteAccountResourcesProviderImpl(targetScope.getInstance(Context::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
