/*
 * Tells Toothpick how to build LocalContentRatingProvider by taking a Context from the root scope
 * and passing it to the constructor. Because getTargetScope returns the root scope and both the
 * scope and singleton flags are true, the one instance is created and kept in the root scope,
 * whichever child scope asked for it.
 */
package com.obnomex.component.contentrating.data.localstorage

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class LocalContentRatingProvider__Factory : Factory<LocalContentRatingProvider> {

  override fun createInstance(scope: Scope): LocalContentRatingProvider {
    val targetScope = getTargetScope(scope)
    val parentScopeInstance0 = targetScope.getInstance(android.content.Context::class.java) as
        android.content.Context
    return LocalContentRatingProvider(parentScopeInstance0)
  }

  /**
   * Returning the root scope means the Context must be bound there, not only in a child scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope.getRootScope()
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
