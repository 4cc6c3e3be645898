/*
 * Builds DefaultProfileFieldsRepository for Toothpick, looking up the account repository, config,
 * profile factory and tagging plan in the requesting scope and passing each by name to the
 * constructor.
 */
package com.obnomex.feature.authentication.data.common.repository

import account2.AccountRepository
import analytics.ProfileFieldsTaggingPlan
import com.obnomex.feature.authentication.data.common.ProfileFactory
import config.Config as Config2
import toothpick.Factory
import toothpick.Scope

class DefaultProfileFieldsRepository__Factory : Factory<DefaultProfileFieldsRepository> {
  override fun createInstance(scope: Scope): DefaultProfileFieldsRepository {
    val targetScope = getTargetScope(scope)
    // Each lookup is by class and is followed by an as cast, so a binding of the wrong type fails
    // here with ClassCastException rather than inside the repository.
    return DefaultProfileFieldsRepository(
        gigyaManager = targetScope.getInstance(AccountRepository::class.java) as AccountRepository,
        config = targetScope.getInstance(Config2::class.java) as Config2,
        profileFactory = targetScope.getInstance(ProfileFactory::class.java) as ProfileFactory,
        profileFieldsTaggingPlan = targetScope.getInstance(ProfileFieldsTaggingPlan::class.java) as ProfileFieldsTaggingPlan
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
