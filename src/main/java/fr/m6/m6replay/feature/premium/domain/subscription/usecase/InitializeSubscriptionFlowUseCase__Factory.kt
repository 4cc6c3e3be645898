/*
 * Toothpick factory that builds InitializeSubscriptionFlowUseCase from two instances resolved in
 * the given scope. All annotation flags return false, so the use case is reported as neither
 * singleton, releasable nor scoped.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan.GetOrphanPurchaseUseCase
import premium.subscription.status.SubscriptionFlowContract
import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class InitializeSubscriptionFlowUseCase__Factory() : Factory<InitializeSubscriptionFlowUseCase> {

  override fun createInstance(scope: Scope): InitializeSubscriptionFlowUseCase {
    val scope = this.getTargetScope(scope)
    // The lookups follow constructor order, the orphan-purchase use case first and then
    // SubscriptionFlowContract. Both come from the caller's scope, since getTargetScope returns it
    // unchanged.
    val param1 = scope.getInstance(GetOrphanPurchaseUseCase::class.java) as GetOrphanPurchaseUseCase
    val param2 = scope.getInstance(SubscriptionFlowContract::class.java) as SubscriptionFlowContract
    return InitializeSubscriptionFlowUseCase(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
