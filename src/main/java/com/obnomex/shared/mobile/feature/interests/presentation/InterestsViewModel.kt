/*
 * Holds the interests screen state. On creation it checks the connection state, fetches all
 * interests together with the user's subscriptions, and publishes a loading state and then the
 * mapped result through stateLiveData. Check events enter through onInterestChecked, which mutates
 * the stored InterestItem and republishes an InterestsUiState carrying an InterestToggled change.
 * updateActionLabel switches the action text between skip and validate as the selection count
 * crosses zero. The fragment reads actionLabel on tap and writes it to navigationLiveData, and
 * onCleared disposes the collected subscriptions.
 */
package com.obnomex.shared.mobile.feature.interests.presentation

import androidx.collection.SparseArrayCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import auth.ConnectedState
import com.obnomex.component.account.domain.profile.AccountProfileFactory
import com.obnomex.feature.authentication.domain.profile.UpdateProfileDataUseCase
import fr.m6.m6replay.feature.authentication.ConnectedAuthenticationStrategy
import com.obnomex.shared.common.feature.authentication.strategy.connected.ConnectedAuthenticationStrategyImpl
import com.obnomex.shared.common.feature.interests.domain.usecase.AddInterestUseCase
import com.obnomex.shared.common.feature.interests.domain.usecase.GetInterestsUseCase
import com.obnomex.shared.common.feature.interests.domain.usecase.GetSubscribedInterestsUseCase
import com.obnomex.shared.common.feature.interests.domain.usecase.RemoveInterestUseCase
import com.obnomex.shared.mobile.feature.interests.resourceManager.AndroidInterestsResourceManager
import com.obnomex.shared.mobile.feature.interests.resourceManager.InterestsResourceManager
import com.obnomex.tornado.mobile.molecule.CheckableState
import interests.ActionLabelProvider
import interests.InitialLoading
import interests.InitialLoadingMapper
import interests.InterestItem
import interests.InterestToggled
import interests.InterestsUiState
import interests.InterestsUnavailable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import paging.PageRange
import hu.welnovik.android.rtlmost.R

class InterestsViewModel @Inject constructor(
    val getInterestsUseCase: GetInterestsUseCase,
    val getSubscribedInterestsUseCase: GetSubscribedInterestsUseCase,
    val addInterestUseCase: AddInterestUseCase,
    val removeInterestUseCase: RemoveInterestUseCase,
    val updateProfileDataUseCase: UpdateProfileDataUseCase,
    val authenticationStrategy: ConnectedAuthenticationStrategy,
    val resourceManager: InterestsResourceManager,
    val accountProfileFactory: AccountProfileFactory
) : ViewModel() {

    /**
     * Holds the last count passed to updateActionLabel and starts at 0 to match the initial skip
     * label.
     */
    var mode = 0
    val compositeDisposable = CompositeDisposable()
    /**
     * Per-index disposables, each released one by one in onCleared.
     */
    val listeners = SparseArrayCompat<Disposable?>()
    /**
     * Holds one sparse array of items per category, indexed by the categoryIndex that
     * onInterestChecked receives.
     */
    var interests = emptyList<SparseArrayCompat<InterestItem>>()
    var selectedInterests = emptyList<SparseArrayCompat<InterestItem>>()
    /**
     * Starts as the skip text. The cast reaches the Android context and throws ClassCastException
     * if another InterestsResourceManager implementation is injected.
     */
    var actionLabel: String = (resourceManager as AndroidInterestsResourceManager).context.getString(R.string.interests_skip_action)

    val stateLiveData = MutableLiveData<Any>()
    val navigationLiveData = MutableLiveData<Any>()

    init {
        // Loading starts at construction, so a state is usually waiting by the time the fragment
        // begins observing.
        loadInterests()
    }

    override fun onCleared() {
        // CompositeDisposable.clear disposes every added subscription, so results that arrive
        // later are not posted.
        compositeDisposable.clear()
        for (index in 0 until listeners.size()) {
            val disposable = listeners.valueAt(index)
            // Each slot is nulled before its disposable is disposed, so the array keeps no
            // reference to a finished subscription.
            listeners.setValueAt(index, null)
            disposable?.dispose()
        }
    }

    fun loadInterests() {
        val authenticationState = (authenticationStrategy as ConnectedAuthenticationStrategyImpl).resolveState()
        // Only a connected state supplies the token needed for subscriptions, and any other state
        // goes straight to InterestsUnavailable.
        when (authenticationState) {
            is ConnectedState -> {
                val pageRange = PageRange(0, 99)
                val getInterests = getInterestsUseCase.execute(pageRange)
                val getSubscribedInterests = getSubscribedInterestsUseCase.execute(authenticationState.token())
                // Both requests must succeed. The pair keeps the full result and only the
                // subscription count, so three subscriptions give Pair(all, 3).
                val interestsObservable = Single.zip(getInterests, getSubscribedInterests) { allInterests, subscribedInterests ->
                    Pair<Any, Int>(allInterests, subscribedInterests.size)
                }
                    .toObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                // The loading state is emitted before the loaded content
                val disposable = Observable.concat(Observable.just<Pair<Any, Int>>(Pair(InitialLoading, 0)), interestsObservable)
                    .map(InitialLoadingMapper)
                    .subscribe({ state ->
                        stateLiveData.value = state
                    }, {
                        // An error from either request or from the mapper replaces the
                        // already-emitted loading state with the unavailable state.
                        stateLiveData.value = InterestsUnavailable
                    })
                compositeDisposable.add(disposable)
            }

            else -> stateLiveData.value = InterestsUnavailable
        }
    }

    fun onInterestChecked(categoryIndex: Int, itemIndex: Int, checkState: CheckableState) {
        // An out-of-range category is ignored here, while a missing item index is caught later by
        // the sparse-array lookup.
        if (categoryIndex < 0 || categoryIndex >= interests.count()) {
            return
        }
        updateInterestState(categoryIndex, itemIndex, checkState)
    }

    // The label only changes when the selection count moves to or away from zero
    fun updateActionLabel(selectedIndex: Int) {
        if (selectedIndex < 0) {
            return
        }
        // The label is rebuilt only across zero. For example, 0 to 2 sets validate, 2 to 3
        // publishes nothing, and 3 to 0 restores skip, while mode always takes the new count.
        if (mode != selectedIndex && (mode == 0 || selectedIndex == 0)) {
            val actionLabel = with(resourceManager as AndroidInterestsResourceManager) {
                when (selectedIndex) {
                    0 -> context.getString(R.string.interests_skip_action)
                    else -> context.getString(R.string.interests_validate_action)
                }
            }
            this.actionLabel = actionLabel
            stateLiveData.value =
                InterestsUiState(selectedInterests, interests, actionLabel, ActionLabelProvider(actionLabel))
        }
        mode = selectedIndex
    }

    private fun updateInterestState(categoryIndex: Int, itemIndex: Int, state: CheckableState) {
        // SparseArrayCompat.get gives null for an absent key, so an unknown itemIndex ends the
        // call without publishing.
        val interestItem = interests[categoryIndex].get(itemIndex) ?: return
        // The item is changed in place, so the new state reuses the same interests list and the
        // change lives in its items.
        interestItem.selected = state
        stateLiveData.value =
            InterestsUiState(selectedInterests, interests, actionLabel, InterestToggled(categoryIndex, itemIndex, state))
    }
}
