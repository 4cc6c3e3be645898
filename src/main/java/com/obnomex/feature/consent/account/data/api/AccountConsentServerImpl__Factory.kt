/*
 * Creates AccountConsentServerImpl for the Toothpick injector by pulling its four constructor
 * arguments from the scope it is handed. Every has…Annotation method answers false, so the
 * injector is told that the class carries no scope, singleton or releasable annotation.
 */
package com.obnomex.feature.consent.account.data.api

import com.obnomex.feature.consent.common.api.ConsentPayloadFactory
import consenturl.ConsentUrlProvider
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "PackageDirectoryMismatch", "UnusedImport", "DEPRECATION", "DEPRECATION_ERROR")
public class AccountConsentServerImpl__Factory : Factory<AccountConsentServerImpl> {
  public override fun hasScopeAnnotation(): kotlin.Boolean = false

  public override fun hasProvidesSingletonAnnotation(): kotlin.Boolean = false

  public override fun hasSingletonAnnotation(): kotlin.Boolean = false

  public override fun hasReleasableAnnotation(): kotlin.Boolean = false

  public override fun hasProvidesReleasableAnnotation(): kotlin.Boolean = false

  public override fun createInstance(scope: Scope): AccountConsentServerImpl {
    val parentScope = getTargetScope(scope)
    // The arguments are passed in constructor order, and the platform code is requested as a
    // String under the PlatformCode qualifier name, matching the @PlatformCode parameter.
    return AccountConsentServerImpl(parentScope.getInstance(String::class.java, ("com.obnomex.utils.platform.inject.PlatformCode")) as kotlin.String, parentScope.getInstance(OkHttpClient::class.java) as OkHttpClient, parentScope.getInstance(ConsentUrlProvider::class.java) as ConsentUrlProvider, parentScope.getInstance(ConsentPayloadFactory::class.java) as ConsentPayloadFactory)
  }

  /**
   * Dependencies are resolved from the scope that was passed in rather than from a parent.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope
}
