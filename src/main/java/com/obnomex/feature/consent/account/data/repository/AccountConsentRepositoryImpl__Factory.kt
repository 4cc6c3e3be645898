/*
 * Creates AccountConsentRepositoryImpl for the Toothpick injector from the server and the type
 * repository found in the given scope. Every has…Annotation method answers false, so the injector
 * sees no scope, singleton or releasable annotation on the class.
 */
package com.obnomex.feature.consent.account.data.repository

import consentrepository.AccountConsentTypeRepository
import consentserver.AccountConsentServer
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "PackageDirectoryMismatch", "UnusedImport", "DEPRECATION", "DEPRECATION_ERROR")
public class AccountConsentRepositoryImpl__Factory : Factory<AccountConsentRepositoryImpl> {
  public override fun hasScopeAnnotation(): kotlin.Boolean = false

  public override fun hasProvidesSingletonAnnotation(): kotlin.Boolean = false

  public override fun hasSingletonAnnotation(): kotlin.Boolean = false

  public override fun hasReleasableAnnotation(): kotlin.Boolean = false

  public override fun hasProvidesReleasableAnnotation(): kotlin.Boolean = false

  public override fun createInstance(scope: Scope): AccountConsentRepositoryImpl {
    val parentScope = getTargetScope(scope)
    // The arguments follow constructor order: the server first, then the type repository.
    return AccountConsentRepositoryImpl(parentScope.getInstance(AccountConsentServer::class.java) as AccountConsentServer, parentScope.getInstance(AccountConsentTypeRepository::class.java) as AccountConsentTypeRepository)
  }

  /**
   * Dependencies come from the scope that was passed in.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope
}
