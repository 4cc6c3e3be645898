/*
 * Toothpick factory that builds a LinkAccountViewModel by resolving its two use cases from the
 * scope it is given.
 */
package fr.m6.m6replay.feature.linkaccount.presentation

import fr.m6.m6replay.feature.linkaccount.domain.usecase.SubmitLinkAccountUseCase
import toothpick.Factory
import toothpick.Scope
import com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase

class LinkAccountViewModel__Factory : Factory<LinkAccountViewModel> {

  /**
   * Both dependencies come from the passed scope itself, because getTargetScope returns it
   * unchanged, and each call constructs a new view model.
   */
  override fun createInstance(scope: Scope): LinkAccountViewModel {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(SubmitLinkAccountUseCase::class.java)
    val param2 = targetScope.getInstance(GetAccountNextStepUseCase::class.java)
    return LinkAccountViewModel(param1, param2)
  }

  /**
   * Every annotation flag returns false, so the view model is not marked as scoped, singleton or
   * releasable.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
