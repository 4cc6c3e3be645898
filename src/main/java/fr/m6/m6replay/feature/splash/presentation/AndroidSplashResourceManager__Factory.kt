/*
 * Builds AndroidSplashResourceManager for Toothpick by fetching a Context from the scope it
 * receives and passing that Context to the constructor.
 */
package fr.m6.m6replay.feature.splash.presentation

import android.content.Context
import toothpick.Factory
import toothpick.Scope

public class AndroidSplashResourceManager__Factory : Factory<AndroidSplashResourceManager> {
  public override fun createInstance(scope: Scope): AndroidSplashResourceManager {
    val targetScope = getTargetScope(scope)
    return AndroidSplashResourceManager(targetScope.getInstance(Context::class.java))
  }

  /**
   * Resolves in the caller's own scope. Every annotation check below returns false, so the
   * instance is not bound to or cached in a scope.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false
}
