/*
 * Decides once, when constructed, whether to start the app-rating flow. The use case runs on the
 * IO scheduler, and only a true result sets stateLiveData to ASK_OPINION on the main thread. On
 * false, nothing is emitted and observers see no value.
 */
package fr.m6.m6replay.feature.rating.presentation.viewmodel

import fr.m6.m6replay.analytics.feature.AppRatingTaggingPlan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event
import fr.m6.m6replay.feature.rating.domain.usecase.CanShowAppRatingUseCase
import fr.m6.m6replay.feature.rating.domain.helper.AppRatingPreferencesHelper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.timing.ClockRepository

class AppRatingViewModel @Inject constructor(
        canShowAppRatingUseCase: CanShowAppRatingUseCase,
        val preferencesHelper: AppRatingPreferencesHelper,
        val taggingPlan: AppRatingTaggingPlan,
        val clockRepository: ClockRepository
) : ViewModel() {

    /**
     * The subscription from init is held here so that onCleared can drop a result that arrives
     * after the ViewModel is gone.
     */
    private val disposables = CompositeDisposable()

    val stateLiveData = MutableLiveData<State>()

    /**
     * Event wraps each value so that an observer handles a message or dismissal once, even after
     * resubscribing.
     */
    val messageLiveData = MutableLiveData<Event<String>>()

    val dismissLiveData = MutableLiveData<Event<Unit>>()

    init {
        // Only asks for an opinion when the rating can be shown
        disposables.add(
            Single.fromCallable { canShowAppRatingUseCase.execute() }
                .subscribeOn(Schedulers.io())
                .filter { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    stateLiveData.value = State.ASK_OPINION
                }
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    enum class State {
        ASK_OPINION, ASK_STORE_RATING, NOT_SATISFIED, FORM, SUCCESSFUL, NONE
    }
}
