/*
 * Toothpick factory for MobileSubmitPairingCodeFormUseCase that resolves its three dependencies
 * from the scope passed in. LinkBoxUseCase is requested as a concrete class, which its own factory
 * builds from that same scope.
 */
package com.obnomex.feature.pairing.domain.mobile.usecase

import com.obnomex.component.flashmessage.FlashMessageConsumer
import com.obnomex.feature.pairing.domain.common.analytics.SettingsPairingTaggingPlan
import toothpick.Factory
import toothpick.Scope

class MobileSubmitPairingCodeFormUseCase__Factory : Factory<MobileSubmitPairingCodeFormUseCase> {
  override fun createInstance(scope: Scope): MobileSubmitPairingCodeFormUseCase {
    val targetScope = getTargetScope(scope)
    // Arguments follow constructor order: link box use case, tagging plan, flash message consumer,
    // each cast to its declared type.
    return MobileSubmitPairingCodeFormUseCase(
        targetScope.getInstance(LinkBoxUseCase::class.java) as LinkBoxUseCase,
        targetScope.getInstance(SettingsPairingTaggingPlan::class.java) as SettingsPairingTaggingPlan,
        targetScope.getInstance(FlashMessageConsumer::class.java) as FlashMessageConsumer
    )
  }

  /**
   * There is no scope annotation, so creation happens in whatever scope made the request.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
