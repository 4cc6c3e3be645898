/*
 * Toothpick factory for FirebaseInstallationIdSource: it calls the no-argument constructor and
 * reports the class as a singleton with a scope annotation, bound to whatever root scope the
 * requesting scope has.
 */
package com.obnomex.plugin.installationid.firebase.data

import toothpick.Factory
import toothpick.Scope

public class FirebaseInstallationIdSource__Factory : Factory<FirebaseInstallationIdSource> {
  override fun createInstance(scope: Scope): FirebaseInstallationIdSource {
    return FirebaseInstallationIdSource()
  }

  override fun hasScopeAnnotation(): Boolean = true

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope) = scope.getRootScope()

  override fun hasSingletonAnnotation(): Boolean = true

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
