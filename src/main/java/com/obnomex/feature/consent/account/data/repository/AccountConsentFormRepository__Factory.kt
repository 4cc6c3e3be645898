/*
 * Creates AccountConsentFormRepository for the Toothpick injector from three dependencies found in
 * the given scope. Every has…Annotation method answers false, so the injector sees no scope,
 * singleton or releasable annotation on the class.
 */
package com.obnomex.feature.consent.account.data.repository

import com.obnomex.feature.consent.account.domain.usecase.GetAccountConsentUseCase
import consentform.AccountConsentFormFactory
import com.obnomex.feature.consent.account.resource.AccountConsentResourceProvider
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "PackageDirectoryMismatch", "UnusedImport", "DEPRECATION", "DEPRECATION_ERROR")
public class AccountConsentFormRepository__Factory : Factory<AccountConsentFormRepository> {
  public override fun hasScopeAnnotation(): kotlin.Boolean = false

  public override fun hasProvidesSingletonAnnotation(): kotlin.Boolean = false

  public override fun hasSingletonAnnotation(): kotlin.Boolean = false

  public override fun hasReleasableAnnotation(): kotlin.Boolean = false

  public override fun hasProvidesReleasableAnnotation(): kotlin.Boolean = false

  public override fun createInstance(scope: Scope): AccountConsentFormRepository {
    val parentScope = getTargetScope(scope)
    // The casts follow constructor order: the resource provider, then the use case, then the form
    // factory.
    return AccountConsentFormRepository(parentScope.getInstance(AccountConsentResourceProvider::class.java) as AccountConsentResourceProvider, parentScope.getInstance(GetAccountConsentUseCase::class.java) as GetAccountConsentUseCase, parentScope.getInstance(AccountConsentFormFactory::class.java) as AccountConsentFormFactory)
  }

  /**
   * Dependencies come from the scope that was passed in.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope
}
