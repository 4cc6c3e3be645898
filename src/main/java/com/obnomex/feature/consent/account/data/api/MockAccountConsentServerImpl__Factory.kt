/*
 * Creates MockAccountConsentServerImpl for the Toothpick injector. Every has…Annotation method
 * answers false, so the injector sees no scope, singleton or releasable annotation on the class.
 */
package com.obnomex.feature.consent.account.data.api

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName", "PrivatePropertyName", "PackageDirectoryMismatch", "UnusedImport", "DEPRECATION", "DEPRECATION_ERROR")
public class MockAccountConsentServerImpl__Factory : Factory<MockAccountConsentServerImpl> {
  public override fun hasScopeAnnotation(): kotlin.Boolean = false

  public override fun hasProvidesSingletonAnnotation(): kotlin.Boolean = false

  public override fun hasSingletonAnnotation(): kotlin.Boolean = false

  public override fun hasReleasableAnnotation(): kotlin.Boolean = false

  public override fun hasProvidesReleasableAnnotation(): kotlin.Boolean = false

  /**
   * The mock takes no dependencies, so the scope is never queried.
   */
  public override fun createInstance(scope: Scope): MockAccountConsentServerImpl = MockAccountConsentServerImpl()

  /**
   * The target scope is the one passed in.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope
}
