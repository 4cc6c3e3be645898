/*
 * Toothpick factory that builds a GoogleRaldaViaPurchaser from the Context bound in the scope it
 * is given. Every annotation query returns false, so Toothpick treats the purchaser as unscoped
 * and creates a new one per request.
 */
package fr.m6.m6replay.billing.google.presentation

import android.content.Context
import toothpick.Factory
import toothpick.Scope

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class GoogleRaldaViaPurchaser__Factory : Factory<GoogleRaldaViaPurchaser> {
  override fun createInstance(scope: Scope): GoogleRaldaViaPurchaser {
    // getTargetScope returns the given scope unchanged.
    val targetScope = getTargetScope(scope)
    (targetScope.getInstance(Context::class.java) as Context).let {
      return GoogleRaldaViaPurchaser(
            it 
        )
    }
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
