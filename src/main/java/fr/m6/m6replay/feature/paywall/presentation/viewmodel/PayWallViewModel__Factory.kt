/*
 * A Toothpick factory builds `PayWallViewModel` by pulling its six constructor dependencies out of
 * the given scope. Every annotation query returns false, so this factory declares no scope,
 * singleton or releasable behaviour.
 */
package fr.m6.m6replay.feature.paywall.presentation.viewmodel

import fr.m6.m6replay.user.UserManager2
import fr.m6.m6replay.analytics.feature.PayWallTaggingPlan
import com.obnomex.component.bundle.domain.usecase.GetBundleStringsUseCase
import fr.m6.m6replay.component.config.OnBoardingConfig
import fr.m6.m6replay.feature.premium.domain.usecase.HasRetrievablePurchasesUseCase
import errors.RatingTexts as PayWallResourceProvider
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class PayWallViewModel__Factory : Factory<PayWallViewModel> {
  override fun createInstance(scope: Scope): PayWallViewModel {
    val paramscope = getTargetScope(scope)
    // Arguments follow the constructor's parameter order. The resource provider is looked up under
    // the aliased `RatingTexts` class. Each cast throws if a binding yields another type.
    return PayWallViewModel(paramscope.getInstance(PayWallResourceProvider::class.java) as PayWallResourceProvider, paramscope.getInstance(UserManager2::class.java) as UserManager2, paramscope.getInstance(PayWallTaggingPlan::class.java) as PayWallTaggingPlan, paramscope.getInstance(OnBoardingConfig::class.java) as OnBoardingConfig, paramscope.getInstance(HasRetrievablePurchasesUseCase::class.java) as HasRetrievablePurchasesUseCase, paramscope.getInstance(GetBundleStringsUseCase::class.java) as GetBundleStringsUseCase)
  }
  /**
   * Dependencies are resolved from the caller's scope as given, not from a parent or child scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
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
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
