/*
 * Toothpick factory that builds DefaultMiroTraSubmissionResourceProvider by resolving a Context
 * and a Config from the given scope and passing them to the constructor. Because getTargetScope
 * returns that scope and every flag is false, nothing is cached and each call makes a new
 * instance.
 */
package com.obnomex.feature.premium.presentation.mirotra

import android.content.Context
import toothpick.Factory
import toothpick.Scope
import config.Config

class DefaultMiroTraSubmissionResourceProvider__Factory : Factory<com.obnomex.feature.premium.presentation.mirotra.DefaultMiroTraSubmissionResourceProvider> {
  override fun createInstance(scope: Scope): com.obnomex.feature.premium.presentation.mirotra.DefaultMiroTraSubmissionResourceProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(android.content.Context::class.java) as Context
    val param2 = targetScope.getInstance(config.Config::class.java) as Config
    // The arguments are positional: Context comes first and Config second, matching the order the
    // constructor declares them.
    return com.obnomex.feature.premium.presentation.mirotra.DefaultMiroTraSubmissionResourceProvider(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
