/*
 * Toothpick factory that creates LinkBoxRepositoryImpl by resolving its four constructor
 * dependencies from the scope passed in. Every annotation flag returns false and the target scope
 * is the given one, so instances are neither singletons nor tied to a particular scope.
 */
package com.obnomex.feature.pairing.data.mobile.repository

import com.obnomex.feature.pairing.data.mobile.api.PairingServer
import com.obnomex.feature.pairing.domain.common.analytics.SettingsPairingTaggingPlan
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.PairingTokenSubmissionResourceProvider
import fr.m6.m6replay.user.UserManager2 as UserManager
import toothpick.Factory
import toothpick.Scope

class LinkBoxRepositoryImpl__Factory : Factory<LinkBoxRepositoryImpl> {
  override fun createInstance(scope: Scope): LinkBoxRepositoryImpl {
    val targetScope = getTargetScope(scope)
    // Dependencies are fetched in constructor order (server, user manager, tagging plan, resource
    // provider), and each result is cast to the expected type.
    return LinkBoxRepositoryImpl(
        targetScope.getInstance(PairingServer::class.java) as PairingServer,
        targetScope.getInstance(UserManager::class.java) as UserManager,
        targetScope.getInstance(SettingsPairingTaggingPlan::class.java) as SettingsPairingTaggingPlan,
        targetScope.getInstance(PairingTokenSubmissionResourceProvider::class.java) as PairingTokenSubmissionResourceProvider
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
