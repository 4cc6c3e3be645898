/*
 * Builds AppRatingViewModel for Toothpick. It resolves the use case, preferences helper, tagging
 * plan and clock from the scope and passes them in the constructor's order.
 */
package fr.m6.m6replay.feature.rating.presentation.viewmodel

import fr.m6.m6replay.analytics.feature.AppRatingTaggingPlan
import fr.m6.m6replay.feature.rating.domain.usecase.CanShowAppRatingUseCase
import fr.m6.m6replay.feature.rating.domain.helper.AppRatingPreferencesHelper
import app.timing.ClockRepository
import toothpick.Factory
import toothpick.Scope

class AppRatingViewModel__Factory : Factory<AppRatingViewModel> {

    override fun createInstance(scope: Scope): AppRatingViewModel {
        val actualScope = getTargetScope(scope)
        // Each getInstance is resolved from the same scope, so all four dependencies must be bound
        // there or in a parent scope before the ViewModel is created.
        val param1 = actualScope.getInstance(CanShowAppRatingUseCase::class.java) as CanShowAppRatingUseCase
        val param2 = actualScope.getInstance(AppRatingPreferencesHelper::class.java) as AppRatingPreferencesHelper
        val param3 = actualScope.getInstance(AppRatingTaggingPlan::class.java) as AppRatingTaggingPlan
        val param4 = actualScope.getInstance(ClockRepository::class.java) as ClockRepository
        // Creating the ViewModel immediately starts the can-show check that its init block runs.
        return AppRatingViewModel(param1, param2, param3, param4)
    }

    /**
     * The given scope is returned unchanged, so no scope annotation redirects resolution.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

}
