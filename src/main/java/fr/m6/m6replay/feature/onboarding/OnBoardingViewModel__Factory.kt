/*
 * Toothpick factory that builds OnBoardingViewModel from a UserManager2 and a
 * SubscriptionFlowScreen, both taken from the scope it receives. The view model carries no
 * singleton, scope or releasable marking.
 */
package fr.m6.m6replay.feature.onboarding

import premium.subscription.status.SubscriptionFlowScreen
import fr.m6.m6replay.user.UserManager2
import toothpick.Factory
import toothpick.Scope

class OnBoardingViewModel__Factory : Factory<OnBoardingViewModel> {

  override fun createInstance(scope: Scope): OnBoardingViewModel {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(UserManager2::class.java)
    val param2 = targetScope.getInstance(SubscriptionFlowScreen::class.java)
    // The arguments follow constructor order: the user manager first, then the subscription flow
    // screen, which the view model stores as hasRetrievablePurchasesUseCase.
    return OnBoardingViewModel(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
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
}
