/*
 * Sets the resourceManager field of a FormAppRatingFragment to the AppRatingResourceManager that
 * the given Toothpick scope provides, so that scope must be able to supply that type.
 */
package com.obnomex.plugin.apprating.bedrock.presentation.view

import fr.m6.m6replay.feature.rating.presentation.resourcemanager.AppRatingResourceManager
import toothpick.MemberInjector
import toothpick.Scope

class FormAppRatingFragment__MemberInjector : MemberInjector<FormAppRatingFragment> {

  override fun inject(target : FormAppRatingFragment, scope: Scope) {
    target.resourceManager = scope.getInstance(AppRatingResourceManager::class.java)
    
  }
}
