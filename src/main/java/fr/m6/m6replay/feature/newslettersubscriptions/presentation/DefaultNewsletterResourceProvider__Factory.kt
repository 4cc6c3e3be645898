/*
 * Toothpick factory that creates DefaultNewsletterResourceProvider with the Context resolved from
 * the passed scope. All annotation checks answer false and getTargetScope returns its argument, so
 * the binding carries no scope, singleton or releasable marking.
 */
package fr.m6.m6replay.feature.newslettersubscriptions.presentation

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class DefaultNewsletterResourceProvider__Factory : Factory<DefaultNewsletterResourceProvider> {
  override fun hasScopeAnnotation(): Boolean  = false

  override fun getTargetScope(scope: Scope): Scope  = scope

  override fun createInstance(scope: Scope): DefaultNewsletterResourceProvider  
      {
    return DefaultNewsletterResourceProvider(
    getTargetScope(scope).getInstance(Context::class.java)
    )
  }

  override fun hasSingletonAnnotation(): Boolean  = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean  = false

  override fun hasReleasableAnnotation(): Boolean  = false

}
