/*
 * Toothpick factory for the DeepLinkHandler object: rather than constructing anything, it hands
 * back the single object after running the member injector on it.
 */
package fr.m6.m6replay.deeplink

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class DeepLinkHandler__Factory : Factory<DeepLinkHandler> {
  private val memberInjector: MemberInjector<DeepLinkHandler> = DeepLinkHandler__MemberInjector()

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): DeepLinkHandler {
    val parentScope = getTargetScope(scope)
    var deepLinkHandler: DeepLinkHandler
    // Each createInstance call re-injects this same object's fields, so the scope used last
    // overwrites the matcher and launcher set by earlier calls.
    deepLinkHandler = DeepLinkHandler
    memberInjector.inject(deepLinkHandler, parentScope)
    return deepLinkHandler
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
