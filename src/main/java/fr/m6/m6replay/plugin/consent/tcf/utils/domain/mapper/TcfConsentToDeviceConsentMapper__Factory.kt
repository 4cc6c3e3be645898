/*
 * Toothpick factory that resolves the mapper's five dependencies from the scope it is given and
 * passes them to the constructor. The target scope is returned unchanged and every annotation flag
 * is false, so each call builds a new mapper. Each dependency still has the lifetime that its own
 * binding gives it.
 */
package fr.m6.m6replay.plugin.consent.tcf.utils.domain.mapper

import fr.m6.m6replay.plugin.consent.tcf.utils.domain.usecase.DecodeTcStringUseCase
import fr.m6.m6replay.plugin.consent.tcf.utils.domain.usecase.GetConsentDetailsFromPurposeIdsUseCase
import com.obnomex.feature.consent.device.domain.usecase.FilterDeviceConsentUseCase
import fr.m6.m6replay.feature.consent.common.usecase.GetDefaultDeviceConsentUseCase
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import toothpick.Factory
import toothpick.Scope

class TcfConsentToDeviceConsentMapper__Factory : Factory<TcfConsentToDeviceConsentMapper> {

  override fun createInstance(scope: Scope): TcfConsentToDeviceConsentMapper {
    // getTargetScope returns its argument, so every lookup below runs in the caller's scope.
    val scope = getTargetScope(scope)
    val decodeTcStringUseCase = scope.getInstance(DecodeTcStringUseCase::class.java)
    val defaultDeviceConsentUseCase = scope.getInstance(GetDefaultDeviceConsentUseCase::class.java)
    val deviceConsentSupplier = scope.getInstance(DeviceConsentSupplier::class.java)
    val getConsentDetailsFromPurposeIdsUseCase = scope.getInstance(GetConsentDetailsFromPurposeIdsUseCase::class.java)
    val filterDeviceConsentUseCase = scope.getInstance(FilterDeviceConsentUseCase::class.java)
    // The arguments follow the constructor's parameter order. Each parameter has a distinct type,
    // so swapping any two of them fails to compile.
    return TcfConsentToDeviceConsentMapper(
      decodeTcStringUseCase,
      defaultDeviceConsentUseCase,
      deviceConsentSupplier,
      getConsentDetailsFromPurposeIdsUseCase,
      filterDeviceConsentUseCase
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With no scope annotation, Toothpick does not bind the mapper to a scope or cache it there.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
