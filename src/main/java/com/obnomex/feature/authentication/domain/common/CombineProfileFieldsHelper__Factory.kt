/*
 * Toothpick factory that creates a CombineProfileFieldsHelper by fetching a
 * profile.ProfileRepository from the given scope and passing it as the helper's single constructor
 * argument. The scope passed in is used as is, and every annotation query returns false.
 */
package com.obnomex.feature.authentication.domain.common

import toothpick.Factory
import toothpick.Scope

public class CombineProfileFieldsHelper__Factory : Factory<com.obnomex.feature.authentication.domain.common.CombineProfileFieldsHelper> {
  public override fun createInstance(scope: Scope):
      com.obnomex.feature.authentication.domain.common.CombineProfileFieldsHelper {
    // The lookup goes through the ProfileRepository binding, not through one for
    // ProfileFieldListener.
    val _profileRepository = getTargetScope(scope).getInstance(profile.ProfileRepository::class.java)
    return com.obnomex.feature.authentication.domain.common.CombineProfileFieldsHelper(_profileRepository)
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
