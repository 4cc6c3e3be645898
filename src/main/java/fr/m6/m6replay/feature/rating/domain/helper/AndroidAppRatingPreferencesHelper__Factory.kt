/*
 * Builds AndroidAppRatingPreferencesHelper instances for the Toothpick dependency injector by
 * pulling a Context out of the scope it is given. It declares no scope, singleton or releasable
 * behaviour of its own: all five annotation checks answer false.
 */
package fr.m6.m6replay.feature.rating.domain.helper

import android.content.Context
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class AndroidAppRatingPreferencesHelper__Factory : Factory<AndroidAppRatingPreferencesHelper> {
  public override fun createInstance(scope: Scope): AndroidAppRatingPreferencesHelper {
    // The Context comes from the caller's own scope, because getTargetScope returns that scope
    // unchanged; the lookup fails if that scope cannot supply a Context.
    val target = getTargetScope(scope).getInstance(Context::class.java) as Context
    return AndroidAppRatingPreferencesHelper(target)
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false
}
