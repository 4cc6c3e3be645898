/*
 * Sets the fragment's single injected dependency by resolving AppRatingResourceManager from the
 * supplied scope and assigning it to target.resourceManager.
 */
package com.obnomex.plugin.apprating.bedrock.presentation.view

import fr.m6.m6replay.feature.rating.presentation.resourcemanager.AppRatingResourceManager

class SuccessfulAppRatingFragment__MemberInjector : toothpick.MemberInjector<com.obnomex.plugin.apprating.bedrock.presentation.view.SuccessfulAppRatingFragment> {

  override fun inject(target: com.obnomex.plugin.apprating.bedrock.presentation.view.SuccessfulAppRatingFragment, scope: toothpick.Scope) { 
    target.resourceManager = scope.getInstance(AppRatingResourceManager::class.java)
  }

}
