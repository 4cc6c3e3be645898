/*
 * Sets the fragment's resourceManager field to the AppRatingResourceManager that the given scope
 * resolves. The factory calls it right after construction.
 */
package fr.m6.m6replay.feature.rating.presentation.view

import fr.m6.m6replay.feature.rating.presentation.resourcemanager.AppRatingResourceManager
import toothpick.MemberInjector
import toothpick.Scope

class SuccessfulAppRatingFragment__MemberInjector : MemberInjector<SuccessfulAppRatingFragment> {

    override fun inject(target: SuccessfulAppRatingFragment, scope: Scope) {
        val param1 = scope.getInstance(AppRatingResourceManager::class.java) as AppRatingResourceManager
        target.resourceManager = param1
    }

}
