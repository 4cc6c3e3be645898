/*
 * Builds GoogleAppRatingFlow for Toothpick by resolving an Android Context and an
 * AppRatingTaggingPlan from the target scope and passing them to the constructor by name. The
 * constructor creates a ReviewManager from that context, so each call yields a new flow with its
 * own manager. All annotation flags return false.
 */
package com.obnomex.plugin.apprating.google

import com.obnomex.feature.apprating.domain.AppRatingTaggingPlan

class GoogleAppRatingFlow__Factory : toothpick.Factory<com.obnomex.plugin.apprating.google.GoogleAppRatingFlow> {

  override fun createInstance(scope: toothpick.Scope): com.obnomex.plugin.apprating.google.GoogleAppRatingFlow {
    val scope = getTargetScope(scope)
    val provider0 = scope.getInstance(android.content.Context::class.java)
    val provider1 = scope.getInstance(AppRatingTaggingPlan::class.java)
    return com.obnomex.plugin.apprating.google.GoogleAppRatingFlow(context = provider0, appRatingTaggingPlan = provider1)
  }

  override fun getTargetScope(scope: toothpick.Scope): toothpick.Scope {
    return scope
  }

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false
}
