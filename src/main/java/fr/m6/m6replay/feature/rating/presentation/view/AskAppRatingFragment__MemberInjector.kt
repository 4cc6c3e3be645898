/*
 * Sets resourceManager, the only injected member of AskAppRatingFragment, to whatever
 * AppRatingResourceManager binding the given scope resolves.
 */
package fr.m6.m6replay.feature.rating.presentation.view

import fr.m6.m6replay.feature.rating.presentation.resourcemanager.AppRatingResourceManager
import toothpick.MemberInjector
import toothpick.Scope

class AskAppRatingFragment__MemberInjector : MemberInjector<AskAppRatingFragment> {
  override fun inject(target: AskAppRatingFragment, scope: Scope) {
    target.resourceManager = scope.getInstance(AppRatingResourceManager::class.java)
  }

}
