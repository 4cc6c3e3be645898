/*
 * Toothpick factory that resolves GetOffersUseCase and TaggingPlan from the given scope and builds
 * a new IxvirixViewModel with them. All annotation flags return false, so Toothpick neither scopes
 * the view model nor keeps it as a singleton.
 */
package fr.m6.m6replay.feature.ixvirix.presentation

import fr.m6.m6replay.analytics.TaggingPlan
import fr.m6.m6replay.feature.premium.domain.freemium.usecase.GetOffersUseCase
import toothpick.Factory
import toothpick.Scope

class IxvirixViewModel__Factory : Factory<IxvirixViewModel> {
  override fun createInstance(scope: Scope): IxvirixViewModel {
    val targetScope = getTargetScope(scope)
    val getOffersUseCase = targetScope.getInstance(GetOffersUseCase::class.java) as GetOffersUseCase
    val taggingPlan = targetScope.getInstance(TaggingPlan::class.java) as TaggingPlan
    return IxvirixViewModel(getOffersUseCase, taggingPlan)
  }

  /**
   * Returns the scope unchanged, so both dependencies come from the scope passed to
   * createInstance.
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
