/*
 * Builds QualificationFragment instances for Toothpick, pairing direct construction with field
 * injection by QualificationFragment__MemberInjector against the requesting scope.
 */
package fr.m6.m6replay.fragment.account

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class QualificationFragment__Factory : Factory<QualificationFragment> {
  private val memberInjector: MemberInjector<QualificationFragment> =
      QualificationFragment__MemberInjector()

  override fun createInstance(scope: Scope): QualificationFragment {
    val target = QualificationFragment()
    // The fields are filled before the fragment is handed back, so code receiving it can use them
    // at once.
    memberInjector.inject(target, getTargetScope(scope))
    return target
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * False for all flags: the fragment is neither scoped nor a singleton.
   */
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
