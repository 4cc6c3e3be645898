/*
 * Creates OkHttpResponseSerializer for Toothpick with no dependencies. The singleton and scope
 * flags, together with a root-scope target, let the single instance be shared from the root scope.
 */
package com.obnomex.shared.common.feature.httpcache

import toothpick.Factory
import toothpick.Scope

class OkHttpResponseSerializer__Factory : Factory<com.obnomex.shared.common.feature.httpcache.OkHttpResponseSerializer> {
  override fun createInstance(scope: Scope): com.obnomex.shared.common.feature.httpcache.OkHttpResponseSerializer {
    return com.obnomex.shared.common.feature.httpcache.OkHttpResponseSerializer()
  }

  override fun getTargetScope(scope: Scope): Scope {
    // Binding to the root scope matches the @Singleton annotation on the class.
    return scope.rootScope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }
}
