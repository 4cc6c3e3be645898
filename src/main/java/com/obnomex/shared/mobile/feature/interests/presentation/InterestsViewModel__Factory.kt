/*
 * Toothpick factory that builds InterestsViewModel by fetching each of its eight constructor
 * dependencies from the scope it receives. getTargetScope returns that scope unchanged, so the
 * dependencies come from whichever scope calls createInstance. Every annotation flag returns
 * false, so Toothpick treats the model as unscoped rather than as a singleton or releasable
 * instance.
 */
package com.obnomex.shared.mobile.feature.interests.presentation

import com.obnomex.component.account.domain.profile.AccountProfileFactory
import com.obnomex.feature.authentication.domain.profile.UpdateProfileDataUseCase
import fr.m6.m6replay.feature.authentication.ConnectedAuthenticationStrategy
import com.obnomex.shared.common.feature.interests.domain.usecase.AddInterestUseCase
import com.obnomex.shared.common.feature.interests.domain.usecase.GetInterestsUseCase
import com.obnomex.shared.common.feature.interests.domain.usecase.GetSubscribedInterestsUseCase
import com.obnomex.shared.common.feature.interests.domain.usecase.RemoveInterestUseCase
import com.obnomex.shared.mobile.feature.interests.resourceManager.InterestsResourceManager
import toothpick.Factory
import toothpick.Scope

class InterestsViewModel__Factory : Factory<InterestsViewModel> {

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): InterestsViewModel {
        val targetScope = getTargetScope(scope)
        // The arguments are positional and must stay in the constructor's order, and each
        // getInstance result is cast to the type it was requested by.
        return InterestsViewModel(
            targetScope.getInstance(GetInterestsUseCase::class.java) as GetInterestsUseCase,
            targetScope.getInstance(GetSubscribedInterestsUseCase::class.java) as GetSubscribedInterestsUseCase,
            targetScope.getInstance(AddInterestUseCase::class.java) as AddInterestUseCase,
            targetScope.getInstance(RemoveInterestUseCase::class.java) as RemoveInterestUseCase,
            targetScope.getInstance(UpdateProfileDataUseCase::class.java) as UpdateProfileDataUseCase,
            targetScope.getInstance(ConnectedAuthenticationStrategy::class.java) as ConnectedAuthenticationStrategy,
            targetScope.getInstance(InterestsResourceManager::class.java) as InterestsResourceManager,
            targetScope.getInstance(AccountProfileFactory::class.java) as AccountProfileFactory
        )
    }

    /**
     * These flags match a class that carries no scope, singleton or releasable annotation, and
     * they must change together with any such annotation on the model.
     */
    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
