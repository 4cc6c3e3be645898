/*
 * A Toothpick factory that creates DefaultActionBinder through its no-argument constructor and
 * needs nothing from the scope. It reports the incoming scope as its target. It answers false to
 * every scope, singleton and releasable annotation query.
 */
package com.obnomex.tornado.tv.actionbinder

class DefaultActionBinder__Factory : toothpick.Factory<com.obnomex.tornado.tv.actionbinder.DefaultActionBinder> {


  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: toothpick.Scope) : com.obnomex.tornado.tv.actionbinder.DefaultActionBinder {
    return DefaultActionBinder()
  }

  override fun getTargetScope(scope: toothpick.Scope) : toothpick.Scope {
    return scope
  }

  override fun hasReleasableAnnotation() : Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation() : Boolean {
    return false
  }

  override fun hasScopeAnnotation() : Boolean {
    return false
  }

  override fun hasSingletonAnnotation() : Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation() : Boolean {
    return false
  }

}
