/*
 * Toothpick factory that makes a FormStorageInfoImpl through its no-argument constructor and reads
 * nothing from the scope. It targets the given scope and answers false to each annotation query.
 * Every createInstance call builds a new object.
 */
package fr.m6.m6replay.feature.fields.data.builder.gigya

import toothpick.Factory
import toothpick.Scope

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "PARAMETER_NAME_CHANGED_ON_OVERRIDE")
public class FormStorageInfoImpl__Factory : Factory<FormStorageInfoImpl> {
  override fun createInstance(scope: Scope): FormStorageInfoImpl {
    return FormStorageInfoImpl()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
