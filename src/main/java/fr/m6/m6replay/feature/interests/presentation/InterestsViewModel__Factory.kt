/*
 * Builds InterestsViewModel for the Toothpick injector by asking the given scope for each
 * constructor dependency in turn.
 */
package fr.m6.m6replay.feature.interests.presentation

import com.obnomex.feature.authentication.data.common.repository.UpdateProfileDataUseCase
import fr.m6.m6replay.feature.interests.domain.usecase.AddInterestUseCase
import fr.m6.m6replay.feature.interests.domain.usecase.GetInterestsUseCase
import fr.m6.m6replay.feature.interests.domain.usecase.GetSubscribedInterestsUseCase
import fr.m6.m6replay.feature.interests.domain.usecase.RemoveInterestUseCase
import app.auth3.AuthenticationStateSource
import fr.m6.m6replay.feature.interests.resourceManager.AndroidInterestsResourceManager
import account2.AccountRepository
import toothpick.Factory
import toothpick.Scope

class InterestsViewModel__Factory : Factory<InterestsViewModel> {
  override fun createInstance(scope: Scope): InterestsViewModel {
    val targetScope = getTargetScope(scope)
    // The arguments follow the constructor's parameter order, and each type is looked up in the
    // target scope.
    return InterestsViewModel(
        targetScope.getInstance(GetInterestsUseCase::class.java),
        targetScope.getInstance(GetSubscribedInterestsUseCase::class.java),
        targetScope.getInstance(AddInterestUseCase::class.java),
        targetScope.getInstance(RemoveInterestUseCase::class.java),
        targetScope.getInstance(UpdateProfileDataUseCase::class.java),
        targetScope.getInstance(AuthenticationStateSource::class.java),
        targetScope.getInstance(AndroidInterestsResourceManager::class.java),
        targetScope.getInstance(AccountRepository::class.java),
    )
  }

  /**
   * Dependencies are resolved in the caller's own scope, since the class carries no scope
   * annotation.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Because every flag is false, the view model is bound to no scope or singleton, so each
   * createInstance call builds a new instance.
   */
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
