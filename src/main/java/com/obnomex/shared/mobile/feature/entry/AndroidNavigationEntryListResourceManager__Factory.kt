/*
 * Builds AndroidNavigationEntryListResourceManager for Toothpick by fetching a Context and the
 * version use case from the given scope and passing them to the constructor. Every annotation
 * query returns false, so no scope, singleton or releasable handling applies, and each request
 * gets a new instance.
 */
package com.obnomex.shared.mobile.feature.entry

import android.content.Context
import com.obnomex.utils.platform.GetFormattedApplicationVersionUseCase
import toothpick.Factory
import toothpick.Scope

public class AndroidNavigationEntryListResourceManager__Factory : Factory<AndroidNavigationEntryListResourceManager> {
  public override fun createInstance(scope: Scope): AndroidNavigationEntryListResourceManager {
    val targetScope = getTargetScope(scope)
    // Arguments follow constructor order: the context first, then the version use case.
    return AndroidNavigationEntryListResourceManager(
      targetScope.getInstance(Context::class.java) as Context,
      targetScope.getInstance(GetFormattedApplicationVersionUseCase::class.java) as GetFormattedApplicationVersionUseCase
    )
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
