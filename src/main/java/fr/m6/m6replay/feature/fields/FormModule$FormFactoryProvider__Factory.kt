/*
 * Toothpick factory that builds FormModule.FormFactoryProvider from the EnumIndexBinding, imported
 * as ResourceProvider, found in the given scope. The target scope is the given scope and every
 * annotation flag returns false, so each createInstance call constructs a new, unscoped provider.
 */
package fr.m6.m6replay.feature.fields

import app.form.resources.EnumIndexBinding as ResourceProvider

import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class `FormModule$FormFactoryProvider__Factory` : Factory<FormModule.FormFactoryProvider> {

  override fun createInstance(scope: Scope): FormModule.FormFactoryProvider {
    val targetScope = getTargetScope(scope)
    val param_accountGenderResourceProvider = targetScope.getInstance(ResourceProvider::class.java)
    return FormModule.FormFactoryProvider(
      param_accountGenderResourceProvider
    )
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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
