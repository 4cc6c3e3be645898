/*
 * Toothpick factory that builds a fresh TcfVendorStorageInformationViewModel from its scope on
 * each createInstance call. Every annotation check returns false and the target scope is the one
 * passed in, so instances are neither cached nor scoped.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation

import toothpick.Factory
import toothpick.Scope

class TcfVendorStorageInformationViewModel__Factory : Factory<fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation.TcfVendorStorageInformationViewModel> {

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation.TcfVendorStorageInformationViewModel {
    val targetScope = getTargetScope(scope)
    // Constructor order: the storage-information use case, then the resource manager.
    val param1 = targetScope.getInstance(fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.GetVendorStorageInformationUseCase::class.java)
    val param2 = targetScope.getInstance(fr.m6.m6replay.plugin.consent.bedrock.tcf.common.resourcemanager.TcfStorageInformationResourceManager::class.java)
    return fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation.TcfVendorStorageInformationViewModel(param1, param2)
  }
}
