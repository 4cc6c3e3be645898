/*
 * Toothpick factory that takes the Context from the given scope and constructs the operator name
 * provider with it, reporting false for every singleton, releasable and scope annotation check.
 */
package fr.m6.m6replay.common.inject

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class `BaseEmailInfoModule$BaseEmailInfoOperatorNameProvider__Factory` : Factory<`BaseEmailInfoModule$BaseEmailInfoOperatorNameProvider`> {
  override fun createInstance(scope: Scope): `BaseEmailInfoModule$BaseEmailInfoOperatorNameProvider` {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    // The provider keeps the Context resolved here and uses it later to reach the telephony
    // service.
    val param1 = parentScope.getInstance(Context::class.java)
    return `BaseEmailInfoModule$BaseEmailInfoOperatorNameProvider`(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
