/*
 * Builds a MiroTraSubmissionViewModel for Toothpick by fetching its five constructor dependencies
 * from the given scope and passing them by position. Nothing is cached here, so each call creates
 * a new view model, and every scope and singleton flag is false.
 */
package com.obnomex.feature.premium.presentation.mirotra

import fr.m6.m6replay.analytics.feature.SubscriptionFlowTaggingPlan

import com.obnomex.feature.premium.domain.mirotra.usecase.ExposeMiroTraUseCase

import config.Config

import mirotra.MiroTraSubmissionResourceProvider

import toothpick.Factory
import toothpick.Scope

import fr.m6.m6replay.user.UserManager2 as UserManager

class MiroTraSubmissionViewModel__Factory : Factory<MiroTraSubmissionViewModel> {

    override fun createInstance(scope: Scope): MiroTraSubmissionViewModel {
        val scope = getTargetScope(scope)

        // The arguments follow the constructor's order: config, resource provider, exposure use
        // case, user manager and tagging plan. Each cast fails at runtime if the scope returns an
        // object of another type.
        return MiroTraSubmissionViewModel(
            scope.getInstance(Config::class.java) as Config,
                scope.getInstance(MiroTraSubmissionResourceProvider::class.java) as MiroTraSubmissionResourceProvider,
                scope.getInstance(ExposeMiroTraUseCase::class.java) as ExposeMiroTraUseCase,
                scope.getInstance(UserManager::class.java) as UserManager,
                scope.getInstance(SubscriptionFlowTaggingPlan::class.java) as SubscriptionFlowTaggingPlan
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
