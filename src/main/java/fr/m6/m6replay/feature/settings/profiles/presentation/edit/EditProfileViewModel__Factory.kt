/*
 * A Toothpick factory that builds EditProfileViewModel. It looks up each of the seven dependencies
 * in the scope it is given and passes them to the constructor in parameter order. getTargetScope
 * returns that same scope, so every lookup happens there. Each has*Annotation check returns false,
 * so the factory declares no scope, singleton or releasable binding.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.edit

import fr.m6.m6replay.analytics.feature.ProfileTaggingPlan
import fr.m6.m6replay.feature.settings.profiles.domain.GetSupportedProfileTypes
import fr.m6.m6replay.feature.profiles.domain.GetProfileListUseCase
import fr.m6.m6replay.feature.profiles.usecase.AddProfileUseCase
import fr.m6.m6replay.feature.profiles.usecase.EditProfileUseCase
import fr.m6.m6replay.feature.profiles.usecase.GetDefaultAvatarImageExternalKeyUseCase
import fr.m6.m6replay.feature.profiles.usecase.UpdateNavigationContextUseCase
import toothpick.Factory
import toothpick.Scope

class EditProfileViewModel__Factory : Factory<EditProfileViewModel> {
  @Suppress(
      "UNCHECKED_CAST",
      "DEPRECATION"
  )
  /**
   * Builds a new view model on each call. Each getInstance result is cast to its requested type,
   * and getProfileListUseCase is resolved too, although the view model uses it only during
   * construction.
   */
  override fun createInstance(scope: Scope): EditProfileViewModel {
    val targetScope = getTargetScope(scope)
    val editProfileUseCase = targetScope.getInstance(EditProfileUseCase::class.java) as EditProfileUseCase
    val addProfileUseCase = targetScope.getInstance(AddProfileUseCase::class.java) as AddProfileUseCase
    val updateNavigationContextUseCase =
        targetScope.getInstance(UpdateNavigationContextUseCase::class.java) as UpdateNavigationContextUseCase
    val getProfileListUseCase = targetScope.getInstance(GetProfileListUseCase::class.java) as GetProfileListUseCase
    val getSupportedProfileTypes =
        targetScope.getInstance(GetSupportedProfileTypes::class.java) as GetSupportedProfileTypes
    val taggingPlan = targetScope.getInstance(ProfileTaggingPlan::class.java) as ProfileTaggingPlan
    val getDefaultAvatarImageExternalKeyUseCase =
        targetScope.getInstance(GetDefaultAvatarImageExternalKeyUseCase::class.java) as GetDefaultAvatarImageExternalKeyUseCase
    return EditProfileViewModel(
        editProfileUseCase,
        addProfileUseCase,
        updateNavigationContextUseCase,
        getProfileListUseCase,
        getSupportedProfileTypes,
        taggingPlan,
        getDefaultAvatarImageExternalKeyUseCase
    )
  }

  /**
   * Resolves dependencies in the caller's scope rather than in a parent scope.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  /**
   * With every flag false, callers cannot treat the instance as a singleton or tie it to a scope.
   */
  override fun hasSingletonAnnotation(): Boolean = false
}
