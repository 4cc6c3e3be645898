/*
 * Builds AppRatingViewModel for Toothpick by resolving each constructor dependency from the target
 * scope and passing them by name. Because the ViewModel starts its rating check in its
 * constructor, every call to createInstance also starts that background query. All annotation
 * flags return false, so the factory declares no singleton, releasable or scope binding.
 */
package com.obnomex.plugin.apprating.bedrock.presentation.viewmodel

import com.obnomex.feature.apprating.domain.usecase.CanShowAppRatingUseCase
import com.obnomex.plugin.apprating.bedrock.presentation.provider.BaseEmailInfoProvider
import com.obnomex.feature.apprating.domain.AppRatingTaggingPlan
import me.AppRatingPreferencesHelper
import app.timing.ClockRepository

class AppRatingViewModel__Factory : toothpick.Factory<AppRatingViewModel> {

  override fun createInstance(scope: toothpick.Scope): AppRatingViewModel {
    // getTargetScope returns the scope unchanged, so the dependencies come from whichever scope
    // asked for the ViewModel.
    val scope = getTargetScope(scope)
    val provider0 = scope.getInstance(CanShowAppRatingUseCase::class.java)
    val provider1 = scope.getInstance(AppRatingPreferencesHelper::class.java)
    val provider2 = scope.getInstance(AppRatingTaggingPlan::class.java)
    val provider3 = scope.getInstance(ClockRepository::class.java)
    val provider4 = scope.getInstance(BaseEmailInfoProvider::class.java)
    return com.obnomex.plugin.apprating.bedrock.presentation.viewmodel.AppRatingViewModel(canShowAppRatingUseCase = provider0, preferencesHelper = provider1, taggingPlan = provider2, clockRepository = provider3, baseEmailInfoProvider = provider4)
  }

  override fun getTargetScope(scope: toothpick.Scope): toothpick.Scope {
    return scope
  }

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false
}
