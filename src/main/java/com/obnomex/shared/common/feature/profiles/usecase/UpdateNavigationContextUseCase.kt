/*
 * Turns navigation updates into Rx singles that report a selected profile and a profile count to
 * the navigation context consumer. A profile update passes its own profile and count straight
 * through, while deferred and refresh updates reload the profile list from the store at the
 * layout's profiles provider URL and then report the selected entry and the list size.
 */
package com.obnomex.shared.common.feature.profiles.usecase

import kotlinx.coroutines.rx3.rxSingle
import io.reactivex.rxjava3.core.Single
import com.obnomex.component.layout.domain.usecase.GetLayoutUseCase
import com.obnomex.utils.coroutines.DefaultDispatcherProvider

import com.obnomex.utils.coroutines.DispatcherProvider


import javax.inject.Inject

import navigation.AccessChecker as NavigationContextConsumer

import navigationupdate.DeferredNavigationUpdate
import navigationupdate.NavigationUpdate
import navigationupdate.ProfileNavigationUpdate
import navigationupdate.RefreshNavigationUpdate

import profilestore.ProfileStoreSupplier

import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.internal.operators.single.SingleDefer


class UpdateNavigationContextUseCase @Inject constructor(
    private val getLayoutUseCase: GetLayoutUseCase,
    private val profileStoreSupplier: ProfileStoreSupplier,
    private val navigationContextConsumer: NavigationContextConsumer,
    private val dispatcher: DispatcherProvider
) {
    /**
     * The deferred case wraps refreshProfiles in SingleDefer, so the coroutine single is only
     * built on subscription; the refresh case builds it at call time.
     */
    fun applyNavigationAction(action: NavigationUpdate): Single<*> {
        return when (action) {
            is ProfileNavigationUpdate -> Single.fromCallable {
                // fromCallable runs onNavigation on each subscription, not when this method is
                // called.
                navigationContextConsumer.onNavigation(action.profile, action.profileCount)
            }
            is DeferredNavigationUpdate -> SingleDefer { refreshProfiles() }
            is RefreshNavigationUpdate -> refreshProfiles()
        }
    }

    /**
     * Precondition: the injected dispatcher must be a DefaultDispatcherProvider, or the cast
     * throws ClassCastException when this method is called.
     */
    fun refreshProfiles(): Single<*> {
        // Loads the profiles in a coroutine on the default dispatcher and exposes the result as a single
        return rxSingle((dispatcher as DefaultDispatcherProvider).default) {
            // A missing layout, entry point or URL gives an empty list, which reports a null
            // selection and a count of 0; three profiles with the second one selected report that
            // profile and 3.
            getLayoutUseCase.getLayout()?.profilesEntryPoint?.profilesProviderUrl
                ?.let { profileStoreSupplier.get().getProfiles(it) }
                .orEmpty()
        }.map { profiles ->
            profiles.find { it.isSelected() } to profiles.size
        }.map { (selectedProfile, profileCount) ->
            navigationContextConsumer.onNavigation(selectedProfile, profileCount)
        }
    }
}
