/*
 * Toothpick factory for ExtractPlayerMetadataUseCase, a class from another package bound here.
 * Every flag returns false, so nothing about scope or lifetime is declared.
 */
package com.obnomex.shared.mobile.feature.offline.download

import fr.m6.m6replay.feature.offline.download.ExtractPlayerMetadataUseCase
import toothpick.Factory
import toothpick.Scope

@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
public class ExtractPlayerMetadataUseCase__Factory : Factory<ExtractPlayerMetadataUseCase> {
  public override fun createInstance(scope: Scope): ExtractPlayerMetadataUseCase {
    // The constructor takes no arguments, so the scope is never consulted and getTargetScope is
    // not called.
    return ExtractPlayerMetadataUseCase()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
