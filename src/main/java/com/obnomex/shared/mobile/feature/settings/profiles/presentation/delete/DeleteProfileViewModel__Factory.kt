/*
 * Builds DeleteProfileViewModel for the Toothpick injector. createInstance looks up the delete use
 * case, the navigation context use case and the tagging plan in the given scope, casts each to its
 * type and passes them in constructor order, making a new view model on every call. Every
 * has-annotation flag returns false, and getTargetScope returns the scope it receives, so all
 * lookups happen in the caller's scope.
 */
package com.obnomex.shared.mobile.feature.settings.profiles.presentation.delete

import fr.m6.m6replay.analytics.feature.ProfileTaggingPlan
import com.obnomex.shared.common.feature.profiles.usecase.DeleteProfileUseCase
import com.obnomex.shared.common.feature.profiles.usecase.UpdateNavigationContextUseCase
import toothpick.Factory
import toothpick.Scope

public class DeleteProfileViewModel__Factory : Factory<DeleteProfileViewModel> {
  public override fun createInstance(scope: Scope): DeleteProfileViewModel {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(DeleteProfileUseCase::class.java) as DeleteProfileUseCase
    val param2 = targetScope.getInstance(UpdateNavigationContextUseCase::class.java) as UpdateNavigationContextUseCase
    val param3 = targetScope.getInstance(ProfileTaggingPlan::class.java) as ProfileTaggingPlan
    return DeleteProfileViewModel(param1, param2, param3)
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasProvidesReleasableAnnotation(): Boolean = false
}
