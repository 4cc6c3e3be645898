/*
 * Toothpick factory that builds a NotSatisfiedRatingFragment and fills its @Inject fields from the
 * scope it is given.
 */
package fr.m6.m6replay.feature.rating.presentation.view

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class NotSatisfiedRatingFragment__Factory : Factory<NotSatisfiedRatingFragment> {
  /**
   * Builds a new fragment on each call and injects it through memberInjector before returning it.
   */
  override fun createInstance(scope: Scope): NotSatisfiedRatingFragment {
    val targetScope = getTargetScope(scope)
    val notSatisfiedRatingFragment = NotSatisfiedRatingFragment()
    memberInjector.inject(notSatisfiedRatingFragment, targetScope)
    return notSatisfiedRatingFragment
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
   * Every annotation check returns false, so Toothpick treats this fragment as unscoped and not a
   * singleton, and getTargetScope keeps the caller's scope unchanged.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  private val memberInjector : MemberInjector<NotSatisfiedRatingFragment> = NotSatisfiedRatingFragment__MemberInjector()

}
