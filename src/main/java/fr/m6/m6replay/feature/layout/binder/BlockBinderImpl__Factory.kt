/*
 * Toothpick factory for BlockBinderImpl. The class has no dependencies, so createInstance ignores
 * the scope and calls the no-argument constructor. Every annotation flag is false and the target
 * scope is the one passed in.
 */
package fr.m6.m6replay.feature.layout.binder

import toothpick.Factory
import toothpick.Scope

class BlockBinderImpl__Factory : Factory<BlockBinderImpl> {
  override fun createInstance(scope: Scope): BlockBinderImpl {
    return BlockBinderImpl()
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
