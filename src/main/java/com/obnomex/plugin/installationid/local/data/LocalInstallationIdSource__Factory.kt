/*
 * Toothpick factory that builds LocalInstallationIdSource and reports it as a singleton bound to
 * the root scope.
 */
package com.obnomex.plugin.installationid.local.data

import android.content.Context
import toothpick.Factory
import toothpick.Scope

public class LocalInstallationIdSource__Factory : Factory<LocalInstallationIdSource> {
  override fun createInstance(scope: Scope): LocalInstallationIdSource {
    // The Context is looked up in the root scope from getTargetScope, not in the scope passed in,
    // so the root scope must provide one.
    return LocalInstallationIdSource(getTargetScope(scope).getInstance(Context::class.java) as Context)
  }

  override fun hasScopeAnnotation(): Boolean = true

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope) = scope.getRootScope()

  override fun hasSingletonAnnotation(): Boolean = true

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
