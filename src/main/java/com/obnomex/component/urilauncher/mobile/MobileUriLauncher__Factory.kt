/*
 * Toothpick factory that builds a MobileUriLauncher from the DeepLinkMatcher and
 * DeepLinkTaggingPlan found in the requesting scope.
 */
package com.obnomex.component.urilauncher.mobile

import com.obnomex.component.deeplink.matcher.DeepLinkMatcher
import fr.m6.m6replay.analytics.feature.DeepLinkTaggingPlan
import toothpick.Factory
import toothpick.Scope

class MobileUriLauncher__Factory : Factory<MobileUriLauncher> {
  /**
   * Dependencies come from the target scope, which here is the requesting scope itself.
   */
  public override fun createInstance(scope: Scope): MobileUriLauncher {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(DeepLinkMatcher::class.java)
    val param2 = targetScope.getInstance(DeepLinkTaggingPlan::class.java)
    return MobileUriLauncher(param1, param2)
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every annotation query answers false, so Toothpick treats the launcher as unscoped and not a
   * singleton.
   */
  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
