/*
 * Toothpick factory that builds CompleteAccountViewModel with the GetAccountNextStepUseCase taken
 * from the scope it is asked from. All has-annotation checks return false, so the factory does not
 * cache, and each call creates a new view model. Reuse across configuration changes comes from the
 * viewModels() delegate that calls it.
 */
package fr.m6.m6replay.feature.completeaccount.presentation

import com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase
import toothpick.Factory
import toothpick.Scope

class CompleteAccountViewModel__Factory : Factory<fr.m6.m6replay.feature.completeaccount.presentation.CompleteAccountViewModel> {
  override fun createInstance(scope: Scope): CompleteAccountViewModel {
    val param1 = getTargetScope(scope).getInstance(GetAccountNextStepUseCase::class.java) as com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase
    return CompleteAccountViewModel(param1)
  }

  override fun getTargetScope(scope: Scope) = scope

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false
}
