/*
 * Builds a DefaultUsersDownloadStatusUpdater for the Toothpick injector by looking up its seven
 * constructor dependencies in the requesting scope and passing them in order. Every annotation
 * flag returns false, so the factory keeps no instance. Each createInstance call resolves the
 * dependencies again and returns a new updater.
 */
package fr.m6.m6replay.feature.offline.status

import app.action.CallbackRegistry
import fr.m6.m6replay.feature.offline.download.IsDownloadToGoEnabledObservableUseCase
import fr.m6.m6replay.feature.offline.status.usecase.ReplaceAllRemoteDownloadStatusesUseCase
import fr.m6.m6replay.feature.offline.status.usecase.UpdateRemoteDownloadStatusUseCase
import fr.m6.m6replay.user.IsUserConnectedUseCase
import fr.m6.m6replay.user.UserConnectionChangeUseCase
import app.policy.ConsentRequester
import toothpick.Factory
import toothpick.Scope

class DefaultUsersDownloadStatusUpdater__Factory : Factory<DefaultUsersDownloadStatusUpdater> {
  /**
   * Returns the requesting scope unchanged, so every dependency below is resolved from whichever
   * scope asked for the updater, not from the root.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): DefaultUsersDownloadStatusUpdater {
    val targetScope : Scope = getTargetScope(scope)
    // The lookups run top to bottom, and param1 to param7 are passed positionally, so their order
    // must match the updater's constructor parameter order.
    val param1 : UserConnectionChangeUseCase = targetScope.getInstance(UserConnectionChangeUseCase::class.java)
    val param2 : IsDownloadToGoEnabledObservableUseCase = targetScope.getInstance(IsDownloadToGoEnabledObservableUseCase::class.java)
    val param3 : CallbackRegistry = targetScope.getInstance(CallbackRegistry::class.java)
    val param4 : UpdateRemoteDownloadStatusUseCase = targetScope.getInstance(UpdateRemoteDownloadStatusUseCase::class.java)
    val param5 : ReplaceAllRemoteDownloadStatusesUseCase = targetScope.getInstance(ReplaceAllRemoteDownloadStatusesUseCase::class.java)
    val param6 : IsUserConnectedUseCase = targetScope.getInstance(IsUserConnectedUseCase::class.java)
    val param7 : ConsentRequester = targetScope.getInstance(ConsentRequester::class.java)
    return DefaultUsersDownloadStatusUpdater(param1, param2, param3, param4, param5, param6, param7)
  }

  /**
   * All five flags are false, so nothing here marks the updater as singleton, scoped or
   * releasable.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
