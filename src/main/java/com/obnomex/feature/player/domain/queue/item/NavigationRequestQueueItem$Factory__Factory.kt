/*
 * Lets Toothpick build NavigationRequestQueueItem$Factory by resolving an Android Context and the
 * navigation launcher from the given scope, in constructor order. All five annotation flags return
 * false, so this factory declares no singleton, scope or releasable behaviour.
 */
package com.obnomex.feature.player.domain.queue.item

import android.content.Context

import fr.m6.m6replay.deeplink.NavigationRequestLauncher as NavigationLauncherTarget

import toothpick.Factory
import toothpick.Scope

public class `NavigationRequestQueueItem$Factory__Factory` : Factory<`NavigationRequestQueueItem$Factory`
    > {
  override fun createInstance(scope: Scope): `NavigationRequestQueueItem$Factory` {
    // Both lookups run against the scope passed in, because getTargetScope returns it unchanged.
    val targetScope = getTargetScope(scope)
    return `NavigationRequestQueueItem$Factory`(
        targetScope.getInstance(Context::class.java),
        targetScope.getInstance(NavigationLauncherTarget::class.java)) 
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
