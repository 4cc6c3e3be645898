/*
 * Builds a NewRelicTaggingPlan for Toothpick by resolving all eight of its constructor arguments
 * from the root scope. The flags mark it as a scope-annotated singleton, so the container can keep
 * one shared instance there rather than building a new one for each request.
 */
package com.obnomex.plugin.newrelic.analytics

import android.content.Context
import config.Config
import com.obnomex.component.google.services.IsGoogleApiAvailableUseCase
import profilestore.ProfileStoreSupplier
import com.obnomex.utils.coroutines.DispatcherProvider
import fr.m6.m6replay.user.UserManager2 as UserManager
import toothpick.Factory
import toothpick.Scope

public class NewRelicTaggingPlan__Factory : Factory<NewRelicTaggingPlan> {
  override fun createInstance(scope: Scope): NewRelicTaggingPlan {
    val targetScope = getTargetScope(scope)
    // The argument order must match the constructor. The two String values are told apart only by
    // their qualifier names, so swapping those names would give each parameter the other's value.
    return NewRelicTaggingPlan(targetScope.getInstance(Context::class.java), targetScope.getInstance(DispatcherProvider::class.java), targetScope.getInstance(UserManager::class.java), targetScope.getInstance(ProfileStoreSupplier::class.java), targetScope.getInstance(IsGoogleApiAvailableUseCase::class.java), targetScope.getInstance(Config::class.java), targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.PlatformCode"), targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.BedrockVersionName"))
  }

  public override fun getTargetScope(scope: Scope): Scope {
    // This is always the root scope, whichever scope asked, so child scopes all reach the same
    // instance.
    return scope.getRootScope()
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return true
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return true
  }
}
