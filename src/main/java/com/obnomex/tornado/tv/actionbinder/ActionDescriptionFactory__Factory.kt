/*
 * A Toothpick factory that builds ActionDescriptionFactory. It looks up a BaseActionBinder in the
 * scope it is given and passes that binder to the constructor. The target scope is the incoming
 * scope unchanged. Every annotation query answers false, so the class is neither tied to a scope
 * nor cached as a singleton.
 */
package com.obnomex.tornado.tv.actionbinder

class ActionDescriptionFactory__Factory : toothpick.Factory<com.obnomex.tornado.tv.actionbinder.ActionDescriptionFactory> {


  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: toothpick.Scope) : com.obnomex.tornado.tv.actionbinder.ActionDescriptionFactory {
    // The binder is resolved from the same scope that getTargetScope returns.
    val actionBinder = getTargetScope(scope).getInstance(app.callaction.BaseActionBinder::class.java) as app.callaction.BaseActionBinder
    return ActionDescriptionFactory(actionBinder)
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
