/*
 * Toothpick factory that builds a new TcfPrivacyViewModel from dependencies looked up in the scope
 * it is given. Every annotation check returns false and getTargetScope returns the scope
 * unchanged, so nothing is cached and each createInstance call creates a fresh view model.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation

import toothpick.Factory
import toothpick.Scope

class TcfPrivacyViewModel__Factory : Factory<fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation.TcfPrivacyViewModel> {

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation.TcfPrivacyViewModel {
    val targetScope = getTargetScope(scope)
    // Lookups follow the constructor's parameter order: state manager, privacy resource manager,
    // then tagging plan.
    val param1 = targetScope.getInstance(fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.TcfStateManager::class.java)
    val param2 = targetScope.getInstance(fr.m6.m6replay.plugin.consent.bedrock.tcf.common.resourcemanager.TcfPrivacyResourceManager::class.java)
    val param3 = targetScope.getInstance(fr.m6.m6replay.analytics.feature.TcfTaggingPlan::class.java)
    return fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation.TcfPrivacyViewModel(param1, param2, param3)
  }
}
