/*
 * Sets the lateinit resourceManager field of a NotSatisfiedRatingFragment to the
 * AppRatingResourceManager that the given Toothpick scope provides, so that scope must be able to
 * supply that type.
 */
package com.obnomex.plugin.apprating.bedrock.presentation.view

import fr.m6.m6replay.feature.rating.presentation.resourcemanager.AppRatingResourceManager
import toothpick.MemberInjector
import toothpick.Scope

class NotSatisfiedRatingFragment__MemberInjector : MemberInjector<NotSatisfiedRatingFragment> {

  override fun inject(target : NotSatisfiedRatingFragment, scope: Scope) {
    target.resourceManager = scope.getInstance(AppRatingResourceManager::class.java)
    
  }
}
