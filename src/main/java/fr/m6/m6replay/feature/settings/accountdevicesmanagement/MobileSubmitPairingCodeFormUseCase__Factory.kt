/*
 * Builds MobileSubmitPairingCodeFormUseCase for the Toothpick container by resolving its link-box
 * use case, resource provider and consent listener from the scope it is handed. Toothpick asks
 * getTargetScope for the scope first and then calls createInstance. The target scope is the scope
 * passed in, and every annotation query returns false, so the instance is neither scoped nor held
 * as a singleton.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement

import toothpick.Factory
import toothpick.Scope

class MobileSubmitPairingCodeFormUseCase__Factory() : Factory<fr.m6.m6replay.feature.settings.accountdevicesmanagement.MobileSubmitPairingCodeFormUseCase> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.settings.accountdevicesmanagement.MobileSubmitPairingCodeFormUseCase {
    val targetScope = getTargetScope(scope)
    // Dependencies are resolved in constructor order, and each has a distinct type, so mixing up
    // the order would fail to compile.
    val param1 = targetScope.getInstance(fr.m6.m6replay.feature.settings.accountdevicesmanagement.domain.usecase.LinkBoxUseCase::class.java)
    val param2 = targetScope.getInstance(fr.m6.m6replay.feature.settings.accountdevicesmanagement.PairingTokenSubmissionResourceProvider::class.java)
    val param3 = targetScope.getInstance(app.tracking2.ConsentListener::class.java)
    return fr.m6.m6replay.feature.settings.accountdevicesmanagement.MobileSubmitPairingCodeFormUseCase(param1, param2, param3)
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
