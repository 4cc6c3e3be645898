/*
 * Decides, as soon as the ViewModel is constructed, whether the rating prompt should appear. It
 * queries CanShowAppRatingUseCase off the main thread and publishes a State into stateLiveData.
 * The subscription is held in disposables, which onCleared clears so a pending check is dropped
 * when the ViewModel is discarded.
 */
package com.obnomex.plugin.apprating.bedrock.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.feature.apprating.domain.usecase.CanShowAppRatingUseCase
import com.obnomex.plugin.apprating.bedrock.presentation.provider.BaseEmailInfoProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.obnomex.feature.apprating.domain.AppRatingTaggingPlan
import me.AppRatingPreferencesHelper
import app.timing.ClockRepository
import javax.inject.Inject

/**
 * ViewModel for the Bedrock AppRating plugin.
 */
class AppRatingViewModel @Inject constructor(
    canShowAppRatingUseCase: CanShowAppRatingUseCase,
    private val preferencesHelper: AppRatingPreferencesHelper,
    private val taggingPlan: AppRatingTaggingPlan,
    private val clockRepository: ClockRepository,
    private val baseEmailInfoProvider: BaseEmailInfoProvider,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val stateLiveData = MutableLiveData<State>()
    private val eventLiveData = MutableLiveData<Event>()

    init {
        // The use case runs on the io scheduler and its result is delivered on the main thread,
        // where LiveData.value must be set. The filter turns the Single into a Maybe that
        // completes empty when showing is not allowed, which leaves stateLiveData unset.
        disposables.add(
            Single.fromCallable { canShowAppRatingUseCase() }
                .subscribeOn(Schedulers.io())
                .filter { canShow -> canShow }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { canShow: Boolean ->
                    stateLiveData.value =
                        if (canShow) {
                            // For example, if showing is allowed and userFeedbackSent is true, the
                            // state is NONE; if showing is allowed and userFeedbackSent is false,
                            // it is ASK_STORE_RATING.
                            if (preferencesHelper.getAppRatingPreferences().userFeedbackSent) State.NONE else State.ASK_STORE_RATING
                        } else {
                            State.NONE
                        }
                }
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    enum class State {
        ASK_STORE_RATING,
        ASK_OPINION,
        NOT_SATISFIED,
        FORM,
        SUCCESSFUL,
        NONE
    }

}
