/*
 * Builds OneTrustMobileSdk for toothpick by resolving the named language-code string, the Android
 * Context and the tagging plan from the requesting scope. Constructing it starts the OneTrust SDK
 * right away.
 */
package com.obnomex.plugin.consent.onetrust.mobile.domain

import android.content.Context

import analytics.DeviceConsentTaggingPlan

import toothpick.Factory
import toothpick.Scope

class OneTrustMobileSdk__Factory : Factory<OneTrustMobileSdk> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun createInstance(scope: Scope): OneTrustMobileSdk {
    val targetScope = getTargetScope(scope)
    // The string is looked up under this qualifier name, which must match the name its binding was
    // registered with. The cast restores Kotlin's String type.
    val languageCode = targetScope.getInstance(java.lang.String::class.java, "com.obnomex.utils.platform.inject.AppLanguageCode") as String
    val context = targetScope.getInstance(Context::class.java)
    val taggingPlan = targetScope.getInstance(DeviceConsentTaggingPlan::class.java)
    return OneTrustMobileSdk(languageCode, context, taggingPlan)
  }
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasReleasableAnnotation(): Boolean = false
}
