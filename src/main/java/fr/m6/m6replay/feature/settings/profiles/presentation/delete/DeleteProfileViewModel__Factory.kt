/*
 * Builds DeleteProfileViewModel for Toothpick: it takes the three dependencies from the scope it
 * is called with and passes them to the constructor in order.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.delete

import fr.m6.m6replay.analytics.feature.ProfileTaggingPlan
import fr.m6.m6replay.feature.profiles.usecase.DeleteProfileUseCase
import fr.m6.m6replay.feature.profiles.usecase.UpdateNavigationContextUseCase
import toothpick.Factory
import toothpick.Scope

public class DeleteProfileViewModel__Factory : Factory<DeleteProfileViewModel> {

  override fun createInstance(scope: Scope): DeleteProfileViewModel {
    // The target scope is the calling scope itself, so every dependency is looked up from the
    // scope that asked for the view model.
    val targetScope = getTargetScope(scope)
    val deleteProfileUseCase=
        targetScope.getInstance(DeleteProfileUseCase::class.java) as DeleteProfileUseCase
    val updateNavigationContextUseCase=
        targetScope.getInstance(UpdateNavigationContextUseCase::class.java) as UpdateNavigationContextUseCase
    val taggingPlan=
        targetScope.getInstance(ProfileTaggingPlan::class.java) as ProfileTaggingPlan
    return DeleteProfileViewModel(deleteProfileUseCase, updateNavigationContextUseCase, taggingPlan)
  }

  override fun getTargetScope(scope: Scope): Scope {
      return scope
  }

  /**
   * Every annotation flag here is false, so the view model is neither bound to a scope nor kept as
   * a singleton, and each request builds a new instance.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean {
      return false
  }

  override fun hasSingletonAnnotation(): Boolean {
      return false
  }

  override fun hasScopeAnnotation(): Boolean {
      return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
      return false
  }

  override fun hasReleasableAnnotation(): Boolean {
      return false
  }
}
