package com.obnomex.feature.authentication.presentation.register

import toothpick.Factory
import toothpick.Scope

class RegisterFragmentArgsSupplier__Factory : Factory<RegisterFragmentArgsSupplier> {
  override fun createInstance(scope: Scope): RegisterFragmentArgsSupplier = RegisterFragmentArgsSupplier()

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
