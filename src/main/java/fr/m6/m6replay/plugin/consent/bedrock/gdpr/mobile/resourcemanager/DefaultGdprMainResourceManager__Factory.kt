/*
 * Builds a DefaultGdprMainResourceManager for Toothpick by taking a Context and a
 * CommonDeepLinkCreator from the given scope and passing them to the constructor. Every annotation
 * flag returns false and the target scope is the scope passed in, so each createInstance call
 * returns a new instance.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.resourcemanager

import android.content.Context
import fr.m6.m6replay.deeplink.CommonDeepLinkCreator
import toothpick.Factory
import toothpick.Scope

class DefaultGdprMainResourceManager__Factory : Factory<DefaultGdprMainResourceManager> {
  override fun hasReleasableAnnotation() = false
  override fun hasScopeAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun getTargetScope(scope : Scope) = scope
  override fun createInstance(scope : Scope): DefaultGdprMainResourceManager {
    val targetScope = getTargetScope(scope)
    val context = targetScope.getInstance(Context::class.java)
    val deepLinkCreator = targetScope.getInstance(CommonDeepLinkCreator::class.java)
    return DefaultGdprMainResourceManager(
       context , deepLinkCreator
    )
  }
}
