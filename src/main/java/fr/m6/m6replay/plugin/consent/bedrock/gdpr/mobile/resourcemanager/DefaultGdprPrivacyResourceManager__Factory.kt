/*
 * Creates a DefaultGdprPrivacyResourceManager for Toothpick from the Context and Config found in
 * the given scope. Every annotation flag is false and the scope passed in is used as the target,
 * so each createInstance call builds a new instance.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.resourcemanager

import android.content.Context
import config.Config
import toothpick.Factory
import toothpick.Scope

class DefaultGdprPrivacyResourceManager__Factory : Factory<DefaultGdprPrivacyResourceManager> {
  override fun hasReleasableAnnotation() = false
  override fun hasScopeAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun getTargetScope(scope : Scope) = scope
  override fun createInstance(scope : Scope): DefaultGdprPrivacyResourceManager {
    val targetScope = getTargetScope(scope)
    val context = targetScope.getInstance(Context::class.java)
    val config = targetScope.getInstance(Config::class.java)
    return DefaultGdprPrivacyResourceManager(
       context , config
    )
  }
}
