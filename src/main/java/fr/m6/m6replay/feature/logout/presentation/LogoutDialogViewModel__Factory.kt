/*
 * Toothpick factory that builds LogoutDialogViewModel from four dependencies found in the given
 * scope. Two of them are requested by interface type, so the scope must bind those interfaces to
 * implementations. All annotation flags are false, so each request creates a new ViewModel.
 */
package fr.m6.m6replay.feature.logout.presentation

import toothpick.Factory
import toothpick.Scope

/** Factory for [fr.m6.m6replay.feature.logout.presentation.LogoutDialogViewModel].  */
class LogoutDialogViewModel__Factory : Factory<fr.m6.m6replay.feature.logout.presentation.LogoutDialogViewModel> {

  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.logout.presentation.LogoutDialogViewModel {
    val targetScope = getTargetScope(scope)
    // The value fetched here is passed as the constructor's hasDownloadsUseCase parameter.
    val fetchDownloadsUseCase = targetScope.getInstance(fr.m6.m6replay.feature.offline.download.HasDownloadsUseCase::class.java) as fr.m6.m6replay.feature.offline.download.HasDownloadsUseCase
    // Requested by interface, so whichever implementation the scope binds is the one that performs
    // the logout.
    val logoutUserUseCase = targetScope.getInstance(authentication.LogoutUserUseCase::class.java) as authentication.LogoutUserUseCase
    val gigyaManager = targetScope.getInstance(account2.AccountRepository::class.java) as account2.AccountRepository
    // Also requested by interface; the scope's binding decides where the dialog texts come from.
    val resourceManager = targetScope.getInstance(app.logout.dialog.LogoutStringResources::class.java) as app.logout.dialog.LogoutStringResources
    return fr.m6.m6replay.feature.logout.presentation.LogoutDialogViewModel(fetchDownloadsUseCase, logoutUserUseCase, gigyaManager, resourceManager)
  }

  /**
   * The caller's scope is used as is because the class has no scope annotation.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * These flags report no release, singleton or scope behaviour for this binding.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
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
}
