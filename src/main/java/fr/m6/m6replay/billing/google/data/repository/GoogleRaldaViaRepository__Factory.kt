/*
 * Toothpick factory that builds a GoogleRaldaViaRepository from the Context found in the given
 * scope. It creates a new instance on each call and reports no scope, singleton or releasable
 * annotation.
 */
package fr.m6.m6replay.billing.google.data.repository

import android.content.Context
import toothpick.Factory
import toothpick.Scope

public class GoogleRaldaViaRepository__Factory : Factory<GoogleRaldaViaRepository> {
  /**
   * Context is looked up in the target scope, which is the scope passed in.
   */
  public override fun createInstance(scope: Scope): GoogleRaldaViaRepository =
      GoogleRaldaViaRepository(getTargetScope(scope).getInstance(Context::class.java) as Context)

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false
}
