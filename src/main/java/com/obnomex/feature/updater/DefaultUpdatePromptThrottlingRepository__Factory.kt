/*
 * Toothpick factory that builds DefaultUpdatePromptThrottlingRepository from a Context and a
 * Config. Both come from the scope it is given. All five has...Annotation methods return false.
 */
package com.obnomex.feature.updater

import android.content.Context
import config.Config
import toothpick.Factory
import toothpick.Scope

class DefaultUpdatePromptThrottlingRepository__Factory : Factory<DefaultUpdatePromptThrottlingRepository> {

  override fun createInstance(scope: Scope): DefaultUpdatePromptThrottlingRepository {
    val targetScope = getTargetScope(scope)
    // parentScope is simply targetScope, so both lookups use the caller's scope.
    val parentScope = targetScope
    val param1 = targetScope.getInstance(Context::class.java)
    val param2 = parentScope.getInstance(Config::class.java)
    // The arguments are passed in the constructor's order, with Context first.
    return DefaultUpdatePromptThrottlingRepository(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
