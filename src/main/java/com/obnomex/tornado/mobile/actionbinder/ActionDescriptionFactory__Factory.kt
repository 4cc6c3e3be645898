/*
 * Builds ActionDescriptionFactory for Toothpick by looking up three ActionBinder instances by
 * qualifier name in the given scope. They are passed to the constructor as default, link, then
 * unlabel.
 */
package com.obnomex.tornado.mobile.actionbinder

import toothpick.Factory
import toothpick.Scope

import action.ActionBinder

public class ActionDescriptionFactory__Factory : Factory<ActionDescriptionFactory> {

  override fun createInstance(scope: Scope): ActionDescriptionFactory {
    val targetScope = getTargetScope(scope)
    // Each name is a fully qualified qualifier annotation name. The three lookups must stay in the
    // constructor's parameter order, or binders would be swapped.
    val param1 = targetScope.getInstance(ActionBinder::class.java, "com.obnomex.tornado.mobile.actionbinder.ActionBinderDefault") as ActionBinder
    val param2 = targetScope.getInstance(ActionBinder::class.java, "com.obnomex.tornado.mobile.actionbinder.ActionBinderLink") as ActionBinder
    val param3 = targetScope.getInstance(ActionBinder::class.java, "com.obnomex.tornado.mobile.actionbinder.ActionBinderUnlabel") as ActionBinder
    return ActionDescriptionFactory(param1, param2, param3)
  }

  /**
   * The instance is created in whichever scope requests it.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All annotation flags are false, so the result is not held as a singleton or releasable
   * instance.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
