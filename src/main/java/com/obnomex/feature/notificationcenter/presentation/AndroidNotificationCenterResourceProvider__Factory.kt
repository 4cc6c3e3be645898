package com.obnomex.feature.notificationcenter.presentation

import android.content.Context
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class AndroidNotificationCenterResourceProvider__Factory :
    Factory<com.obnomex.feature.notificationcenter.presentation.AndroidNotificationCenterResourceProvider> {
  public override
      /**
       * A Context binding must already exist in the scope. The cast matches the constructor
       * parameter type.
       */
      fun createInstance(scope: Scope): AndroidNotificationCenterResourceProvider =
      AndroidNotificationCenterResourceProvider(
        getTargetScope(scope).getInstance(Context::class.java) as Context
      )

  /**
   * The scope is returned unchanged, so the Context comes from whichever scope asked.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With every flag false, nothing is cached, and each call creates a new provider.
   */
  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
