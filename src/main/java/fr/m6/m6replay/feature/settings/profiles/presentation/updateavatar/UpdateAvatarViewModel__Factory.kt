/*
 * Toothpick factory that builds UpdateAvatarViewModel with a GetAvatarsUseCase taken from the
 * scope it is given. The target scope is the caller's own scope and every annotation flag returns
 * false, so no scoping or singleton rule is applied and each createInstance call constructs a new
 * view model.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.updateavatar

import fr.m6.m6replay.feature.profiles.usecase.GetAvatarsUseCase

import toothpick.Factory
import toothpick.Scope

// Creates UpdateAvatarViewModel through constructor injection.
@Suppress("RedundantVisibilityModifier", "RemoveRedundantQualifierName", "UNUSED_IMPORT", "unused")
public class UpdateAvatarViewModel__Factory : Factory<UpdateAvatarViewModel> {
  override fun createInstance(scope: Scope): UpdateAvatarViewModel {
    val targetScope = getTargetScope(scope)
    // The use case is looked up in the scope from getTargetScope, so whatever binding that scope
    // has for GetAvatarsUseCase is the one used.
    val param1 = targetScope.getInstance(GetAvatarsUseCase::class.java) as GetAvatarsUseCase
    return UpdateAvatarViewModel(param1
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
