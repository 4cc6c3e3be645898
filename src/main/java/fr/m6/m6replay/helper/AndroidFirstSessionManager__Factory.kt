/*
 * Toothpick factory that builds AndroidFirstSessionManager with a Context looked up in the root
 * scope, matching the class's @Singleton marking.
 */
package fr.m6.m6replay.helper

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AndroidFirstSessionManager__Factory : Factory<AndroidFirstSessionManager> {
  override fun createInstance(scope: Scope): AndroidFirstSessionManager = getTargetScope(scope)
      .run { AndroidFirstSessionManager(getInstance(Context::class.java) as Context) }

  /**
   * Because the class is a singleton, createInstance resolves Context in the root scope instead of
   * the scope the request came from.
   */
  override fun getTargetScope(scope: Scope): Scope = scope.rootScope

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = true

  override fun hasSingletonAnnotation(): Boolean = true

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
