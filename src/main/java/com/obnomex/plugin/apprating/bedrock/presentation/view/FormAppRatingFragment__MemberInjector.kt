package com.obnomex.plugin.apprating.bedrock.presentation.view

import resourcemanagers.AppRatingResourceManager
import toothpick.MemberInjector
import toothpick.Scope

class FormAppRatingFragment__MemberInjector : MemberInjector<FormAppRatingFragment> {

  /**
   * Resolves AppRatingResourceManager from the given scope and assigns it to resourceManager.
   */
  override fun inject(target : FormAppRatingFragment, scope: Scope) {
    target.resourceManager = scope.getInstance(AppRatingResourceManager::class.java)
    
  }
}
