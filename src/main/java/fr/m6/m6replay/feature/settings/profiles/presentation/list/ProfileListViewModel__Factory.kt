/*
 * Tells Toothpick how to build ProfileListViewModel. createInstance resolves the three constructor
 * arguments from the scope it is given and then calls the constructor. Every annotation query
 * returns false, so the instance is bound to no particular scope. getTargetScope returns the scope
 * passed in unchanged.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.list

import fr.m6.m6replay.analytics.feature.ProfileTaggingPlan
import fr.m6.m6replay.feature.profiles.domain.GetProfileListUseCase
import fr.m6.m6replay.feature.profiles.presentation.list.ProfileListResourceManager
import toothpick.Factory
import toothpick.Scope

class ProfileListViewModel__Factory : Factory<ProfileListViewModel> {

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Arguments are resolved in constructor order, and a missing binding for any of them makes
     * getInstance fail before the view model is built.
     */
    override fun createInstance(scope: Scope): ProfileListViewModel {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance<GetProfileListUseCase>(GetProfileListUseCase::class.java as Class<GetProfileListUseCase>)
        val param2 = targetScope.getInstance<ProfileListResourceManager>(ProfileListResourceManager::class.java as Class<ProfileListResourceManager>)
        val param3 = targetScope.getInstance<ProfileTaggingPlan>(ProfileTaggingPlan::class.java as Class<ProfileTaggingPlan>)
        return ProfileListViewModel(param1, param2, param3)
    }
}
