/*
 * Builds ProfileListViewModel for the Toothpick injector. createInstance fetches the profile list
 * use case, the resource manager and the tagging plan from the given scope, casts each and passes
 * them in constructor order, creating a new view model on each call. All has-annotation flags
 * return false, and getTargetScope hands back the received scope unchanged, so every lookup uses
 * it.
 */
package com.obnomex.shared.mobile.feature.settings.profiles.presentation.list

import fr.m6.m6replay.analytics.feature.ProfileTaggingPlan
import com.obnomex.shared.common.feature.profiles.domain.GetProfileListUseCase
import fr.m6.m6replay.feature.profiles.presentation.list.ProfileListResourceManager
import toothpick.Factory
import toothpick.Scope

public class ProfileListViewModel__Factory : Factory<ProfileListViewModel> {
  public override fun createInstance(scope: Scope): ProfileListViewModel {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GetProfileListUseCase::class.java) as GetProfileListUseCase
    val param2 = targetScope.getInstance(ProfileListResourceManager::class.java) as ProfileListResourceManager
    val param3 = targetScope.getInstance(ProfileTaggingPlan::class.java) as ProfileTaggingPlan
    return ProfileListViewModel(param1, param2, param3)
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasProvidesReleasableAnnotation(): Boolean = false
}
