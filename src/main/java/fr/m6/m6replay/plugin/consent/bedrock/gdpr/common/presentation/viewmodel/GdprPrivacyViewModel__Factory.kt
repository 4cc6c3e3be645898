/*
 * Builds a GdprPrivacyViewModel for the Toothpick injector by resolving its five constructor
 * dependencies from the scope it is given and passing them to the constructor in order.
 * getTargetScope returns that scope unchanged, so dependencies come from wherever the request is
 * made. Every annotation query answers false, so the injector treats the view model as unscoped
 * and does not cache it for reuse.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.presentation.viewmodel

import consent.labels.ConsentLabels as GdprPrivacyResourceManager

import fr.m6.m6replay.feature.consent.common.usecase.GetDefaultDeviceConsentUseCase

import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase.GdprUpdateDeviceConsentUseCase
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.GetDeviceConsentUseCase

import fr.m6.m6replay.feature.platform.DeviceIdProvider

import toothpick.Factory
import toothpick.Scope

public class GdprPrivacyViewModel__Factory : Factory<GdprPrivacyViewModel> {

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun createInstance(scope: Scope): GdprPrivacyViewModel {
    val _release_scope: Scope = getTargetScope(scope)
    var param1: GdprPrivacyResourceManager
    run {
      // ConsentLabels is imported under the alias GdprPrivacyResourceManager, so this lookup is
      // keyed on the ConsentLabels class.
      param1 = _release_scope.getInstance(GdprPrivacyResourceManager::class.java) as GdprPrivacyResourceManager
    }
    var param2: GetDeviceConsentUseCase
    run {
      param2 = _release_scope.getInstance(GetDeviceConsentUseCase::class.java) as GetDeviceConsentUseCase
    }
    var param3: GdprUpdateDeviceConsentUseCase
    run {
      param3 = _release_scope.getInstance(GdprUpdateDeviceConsentUseCase::class.java) as GdprUpdateDeviceConsentUseCase
    }
    var param4: GetDefaultDeviceConsentUseCase
    run {
      param4 = _release_scope.getInstance(GetDefaultDeviceConsentUseCase::class.java) as GetDefaultDeviceConsentUseCase
    }
    var param5: DeviceIdProvider
    run {
      param5 = _release_scope.getInstance(DeviceIdProvider::class.java) as DeviceIdProvider
    }
    // The arguments are positional, so their order must follow the constructor's parameter order.
    val gdprPrivacyViewModel = GdprPrivacyViewModel(param1, param2, param3, param4, param5)
    return gdprPrivacyViewModel
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
