package com.obnomex.feature.landing.presentation

import androidx.lifecycle.v1_2
import androidx.lifecycle.x0_2
import com.obnomex.component.bundle.domain.usecase.GetBundleStringsUseCase
import dj0.c
import ej0.o_2
import ej0.x_2
import fj0.b_2
import handlers.LandingErrorFallback
import javax.inject.Inject
import landing.BooleanResources
import landing.InitialLandingState
import landing.LandingConfig
import landing.LandingFunctions
import landing.LandingResourceProvider
import landing.LandingTaggingPlan
import landing.LandingViewModelCallbacks
import mj0.g_2
import sj0.e0_2
import subscription.HasRetrievablePurchasesUseCase
import user.UserManager
import util.FlowStateHelper

class LandingViewModel @Inject constructor(
    val landingResourceProvider: LandingResourceProvider,
    val userManager: UserManager,
    val taggingPlan: LandingTaggingPlan,
    val landingConfig: LandingConfig,
    hasRetrievablePurchases: HasRetrievablePurchasesUseCase,
    getBundleStrings: GetBundleStringsUseCase,
) : v1_2() {

    val disposables = b_2()

    val combinedState: x0_2
    val state = x0_2()
    val events = x0_2()

    var enabled = false

    /**
     * The cast below throws ClassCastException unless LandingConfig is bound to LandingConfigImpl
     * in the injecting scope.
     */
    init {
        val isConnectedObservable = userManager.userChanges()
            .i(LandingFunctions.mapUser)
        val isUserConnectedObservable =
            o_2.e(
                o_2.h(userManager.isConnected()),
                isConnectedObservable,
            ).f()

        combinedState = FlowStateHelper.toLiveData(isUserConnectedObservable.i(LandingViewModelCallbacks(this, 2)), disposables, true)

        // Set before the load below is subscribed, so the initial state is in place first.
        state.l(InitialLandingState.INSTANCE)

        // The subscribe flag comes from the resources held by the config implementation
        val hasSubscribePaylinesSingle = if ((landingConfig as LandingConfigImpl).context.resources.getBoolean(BooleanResources.can_subscribe)) {
            // Only invoked when can_subscribe is true; otherwise the purchase use case is never
            // called and false is used.
            hasRetrievablePurchases.invoke()
        } else {
            x_2.d(false)
        }

        val strings = getBundleStrings.bundleStrings

        val loadedSingle = x_2.m(
            hasSubscribePaylinesSingle,
            strings,
            LandingFunctions.zipResults,
        )
            .f(c.a())
            .e(LandingViewModelCallbacks(this, 0))
        val fallbackSingle = e0_2(loadedSingle, LandingErrorFallback(this, 3), null)
        val observer = g_2(LandingViewModelCallbacks(this, 1), jj0.c.e)
        fallbackSingle.h(observer)
        // Shares disposables with the combinedState subscription, so both end together in c().
        disposables.b(observer)
    }

    override fun c() {
        disposables.a()
    }
}
