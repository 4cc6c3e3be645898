/*
 * Creates CastParentalCodeDialog instances for Toothpick: createInstance calls the no-argument
 * constructor, then CastParentalCodeDialog__MemberInjector runs the CastDialogChild injector first
 * and fills this class's two fields next. All annotation queries answer false and the given scope
 * is used as is, so each request yields a new, unscoped instance.
 */
package fr.m6.m6replay.feature.cast.widget.dialog

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

/**
 * Factory class used by the [Toothpick] framework
 * to create instances of [CastParentalCodeDialog] class.
 */
class CastParentalCodeDialog__Factory : Factory<CastParentalCodeDialog> {
  private val memberInjector: MemberInjector<CastParentalCodeDialog> = CastParentalCodeDialog__MemberInjector()

  override fun createInstance(scope: Scope): CastParentalCodeDialog {
    val targetScope = getTargetScope(scope)
    return CastParentalCodeDialog().apply {
      memberInjector.inject(this, targetScope)
    }
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
