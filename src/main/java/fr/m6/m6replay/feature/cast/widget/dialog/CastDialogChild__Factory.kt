/*
 * Creates CastDialogChild instances for Toothpick: createInstance calls the no-argument
 * constructor and then fills the injected fields through CastDialogChild__MemberInjector, using
 * the scope it was given unchanged. Every annotation query answers false, so the class is treated
 * as unscoped and non-singleton, and each request produces a new instance.
 */
package fr.m6.m6replay.feature.cast.widget.dialog

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

/**
 * Factory class used by the [Toothpick] framework
 * to create instances of [CastDialogChild] class.
 */
class CastDialogChild__Factory : Factory<CastDialogChild> {
  private val memberInjector: MemberInjector<CastDialogChild> = CastDialogChild__MemberInjector()

  override fun createInstance(scope: Scope): CastDialogChild {
    val targetScope = getTargetScope(scope)
    return CastDialogChild().apply {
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
