/*
 * A Toothpick factory that builds a TcfMainViewModel by taking its four constructor dependencies
 * (config, resource manager, state manager and tagging plan) from the given scope.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation

import toothpick.Factory
import toothpick.Scope

class TcfMainViewModel__Factory : Factory<TcfMainViewModel> {
  override fun createInstance(scope: Scope): TcfMainViewModel {
    // getTargetScope returns the scope it is given, so dependencies are looked up in the caller's
    // scope.
    val scope = getTargetScope(scope)
    return fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation.TcfMainViewModel(scope.getInstance(deviceconsent.DeviceConsentConfig::class.java) as deviceconsent.DeviceConsentConfig, scope.getInstance(fr.m6.m6replay.plugin.consent.bedrock.tcf.common.resourcemanager.TcfResourceManager::class.java) as fr.m6.m6replay.plugin.consent.bedrock.tcf.common.resourcemanager.TcfResourceManager, scope.getInstance(fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.TcfStateManager::class.java) as fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.TcfStateManager, scope.getInstance(fr.m6.m6replay.analytics.feature.TcfTaggingPlan::class.java) as fr.m6.m6replay.analytics.feature.TcfTaggingPlan)
  }
  override fun getTargetScope(scope: Scope) = scope
  /**
   * Every annotation flag is false, so the factory reports no scope, singleton or releasable
   * marking for the view model.
   */
  override fun hasReleasableAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasScopeAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun hasProvidesSingletonAnnotation() = false
}
