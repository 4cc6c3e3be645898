/*
 * Toothpick factory that creates a new TcfPurposesViewModel on each call, resolving its three
 * dependencies from the given scope. All annotation checks return false and getTargetScope passes
 * the scope through, so no instance is cached or bound to a narrower scope.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation

import toothpick.Factory
import toothpick.Scope

class TcfPurposesViewModel__Factory : Factory<fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation.TcfPurposesViewModel> {

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation.TcfPurposesViewModel {
    val targetScope = getTargetScope(scope)
    // Lookup order follows this constructor: resource manager first, then state manager and
    // tagging plan, which differs from the privacy factory's order.
    val param1 = targetScope.getInstance(fr.m6.m6replay.plugin.consent.bedrock.tcf.common.resourcemanager.TcfPurposesResourceManager::class.java)
    val param2 = targetScope.getInstance(fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.TcfStateManager::class.java)
    val param3 = targetScope.getInstance(fr.m6.m6replay.analytics.feature.TcfTaggingPlan::class.java)
    return fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation.TcfPurposesViewModel(param1, param2, param3)
  }
}
