/*
 * Toothpick factory that builds RetrieveSubscriptionsDialogViewModel by resolving its three
 * constructor dependencies from the scope it is given and passing them in declared order.
 */
package fr.m6.m6replay.fragment

class RetrieveSubscriptionsDialogViewModel__Factory : toothpick.Factory<fr.m6.m6replay.fragment.RetrieveSubscriptionsDialogViewModel> {

  override fun createInstance(scope: toothpick.Scope): fr.m6.m6replay.fragment.RetrieveSubscriptionsDialogViewModel {
    // The target scope is the scope passed in, so dependencies are looked up there.
    val target = getTargetScope(scope)
    // Param1 to Param3 are passed by position, so their order must match the constructor's
    // parameter order.
    val Param1: fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetRetrievablePurchasesUseCase = target.getInstance(fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetRetrievablePurchasesUseCase::class.java)
    val Param2: fr.m6.m6replay.feature.premium.domain.subscription.usecase.CheckReceiptUseCase = target.getInstance(fr.m6.m6replay.feature.premium.domain.subscription.usecase.CheckReceiptUseCase::class.java)
    val Param3: config.Config = target.getInstance(config.Config::class.java)
    return fr.m6.m6replay.fragment.RetrieveSubscriptionsDialogViewModel(Param1, Param2, Param3)
  }

  override fun getTargetScope(scope: toothpick.Scope): toothpick.Scope {
    return scope
  }

  /**
   * All of these flags return false, so the factory declares no scope, singleton or releasable
   * annotation, and createInstance builds a new view model on each call.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
