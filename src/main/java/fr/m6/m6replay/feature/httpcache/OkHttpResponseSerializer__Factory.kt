/*
 * Toothpick factory for the serializer that targets the root scope and reports both scope and
 * singleton annotations, matching the class's @Singleton, so one instance is shared from the root
 * scope.
 */
package fr.m6.m6replay.feature.httpcache

import toothpick.Factory
import toothpick.Scope

class OkHttpResponseSerializer__Factory : Factory<OkHttpResponseSerializer> {
  override fun getTargetScope(scope: Scope): Scope = scope.rootScope

  override fun createInstance(scope: Scope) = OkHttpResponseSerializer()

  override fun hasScopeAnnotation() = true

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = true
}
