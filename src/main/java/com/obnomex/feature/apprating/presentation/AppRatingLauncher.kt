/*
 * App-rating launcher kept as a singleton. It holds the eligibility use case and the rating flow.
 */
package com.obnomex.feature.apprating.presentation

import com.obnomex.feature.apprating.domain.usecase.CanShowAppRatingUseCase
import com.obnomex.plugin.apprating.presentation.AppRatingFlow
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppRatingLauncher @Inject constructor(
    private val canShowAppRatingUseCase: CanShowAppRatingUseCase,
    private val appRatingFlow: AppRatingFlow,
) {

    /**
     * Disposing this public CompositeDisposable cancels every subscription added to it in one
     * call.
     */
    val eventBuffer = CompositeDisposable()

}
