/*
 * Sets NotSatisfiedRatingFragment's single @Inject field, resourceManager, by looking up
 * AppRatingResourceManager in the given scope; both the factory and Toothpick.inject rely on it.
 */
package fr.m6.m6replay.feature.rating.presentation.view

import fr.m6.m6replay.feature.rating.presentation.resourcemanager.AppRatingResourceManager
import toothpick.MemberInjector
import toothpick.Scope

class NotSatisfiedRatingFragment__MemberInjector : MemberInjector<NotSatisfiedRatingFragment> {
  override fun inject(target : NotSatisfiedRatingFragment, scope: Scope) {
    target.resourceManager = scope.getInstance(fr.m6.m6replay.feature.rating.presentation.resourcemanager.AppRatingResourceManager::class.java) as AppRatingResourceManager
  }

}
