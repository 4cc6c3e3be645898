/*
 * Creates a GoToStoreAppRatingViewModel for Toothpick through constructor injection.
 * createInstance takes the scope from getTargetScope, which is the caller's own scope, resolves an
 * AppRatingResourceManager from it, and passes that to the constructor. All annotation flags
 * return false, so no scoping or singleton behaviour is declared for the view model.
 */
package com.obnomex.plugin.apprating.bedrock.presentation.view

import fr.m6.m6replay.feature.rating.presentation.resourcemanager.AppRatingResourceManager
import toothpick.Factory
import toothpick.Scope

class GoToStoreAppRatingViewModel__Factory : Factory<com.obnomex.plugin.apprating.bedrock.presentation.view.GoToStoreAppRatingViewModel> {

    override fun createInstance(scope: Scope): com.obnomex.plugin.apprating.bedrock.presentation.view.GoToStoreAppRatingViewModel {
      val targetScope = getTargetScope(scope)
      // The binding in the scope passed in decides which manager the view model receives and later
      // casts.
      val param1 = targetScope.getInstance(AppRatingResourceManager::class.java)
      return com.obnomex.plugin.apprating.bedrock.presentation.view.GoToStoreAppRatingViewModel(param1)
    }

    override fun getTargetScope(scope: Scope): Scope {
       return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
