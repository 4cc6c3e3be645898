/*
 * Toothpick factory that builds a new DefaultUriLauncher on each call. It resolves the five
 * constructor dependencies from the given scope, in constructor order.
 */
package com.obnomex.component.urilauncher

import launcher.PlatformUriLauncherDelegate
import launcher.UriLauncherConfig
import matcher.DeepLinkMatcher
import taggingplan.DeepLinkTaggingPlan
import android.content.Context
import toothpick.Factory
import toothpick.Scope

public class DefaultUriLauncher__Factory : Factory<DefaultUriLauncher> {
  override fun createInstance(scope: Scope): DefaultUriLauncher {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(DeepLinkMatcher::class.java)
    val param2 = targetScope.getInstance(DeepLinkTaggingPlan::class.java)
    val param3 = targetScope.getInstance(PlatformUriLauncherDelegate::class.java)
    val param4 = targetScope.getInstance(UriLauncherConfig::class.java)
    val param5 = targetScope.getInstance(Context::class.java)
    return DefaultUriLauncher(param1, param2, param3, param4, param5)
  }

  /**
   * Dependencies are resolved in the scope passed in, unchanged.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five flags report false, matching a class that carries no scope, singleton or releasable
   * annotation.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
