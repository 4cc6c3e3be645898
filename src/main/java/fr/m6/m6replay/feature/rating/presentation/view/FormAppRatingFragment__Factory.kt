/*
 * Toothpick factory that builds a FormAppRatingFragment and injects its fields from the scope it
 * is given.
 */
package fr.m6.m6replay.feature.rating.presentation.view

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class FormAppRatingFragment__Factory : Factory<FormAppRatingFragment> {
  override fun createInstance(scope: Scope): FormAppRatingFragment {
    val targetScope = getTargetScope(scope)
    val formAppRatingFragment = FormAppRatingFragment()
    memberInjector.inject(formAppRatingFragment, targetScope)
    return formAppRatingFragment
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  /**
   * Every annotation check returns false, so Toothpick treats the fragment as unscoped and not a
   * singleton, and getTargetScope keeps the caller's scope.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  private val memberInjector : MemberInjector<FormAppRatingFragment> = FormAppRatingFragment__MemberInjector()

}
