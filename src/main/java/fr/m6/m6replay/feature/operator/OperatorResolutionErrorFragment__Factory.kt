/*
 * Toothpick factory that creates a new OperatorResolutionErrorFragment per request and fills its
 * injected fields in the requesting scope; every scope and singleton flag is false, so nothing is
 * cached.
 */
package fr.m6.m6replay.feature.operator

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class OperatorResolutionErrorFragment__Factory : Factory<OperatorResolutionErrorFragment> {
  private val memberInjector: MemberInjector<OperatorResolutionErrorFragment> = OperatorResolutionErrorFragment__MemberInjector()
  override fun createInstance(scope: Scope): OperatorResolutionErrorFragment {
    val targetScope = getTargetScope(scope)
    val operatorResolutionErrorFragment = OperatorResolutionErrorFragment()
    // Injection runs right after construction, so config and deepLinkCreator are set before the
    // fragment is returned.
    memberInjector.inject(operatorResolutionErrorFragment, targetScope)
    return operatorResolutionErrorFragment
  }
  
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
  
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
  
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
  
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
  
}
