/*
 * Loads every interest together with the ids the signed-in user follows, groups them into one
 * sparse array per sorted type label, and publishes each result as a ViewState through state.
 * Later calls such as selectTab and updateInterest publish Content again with the same types and
 * interests lists, adding a StateDelta that names the one thing that changed. Clicks on an
 * interest start an add or remove request whose observer receives this view model, the page index
 * and the interest. Loading starts during construction and again on retry; without an
 * authenticated user the state goes straight to Error.
 */
package fr.m6.m6replay.feature.interests.presentation

import io.reactivex.Single
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.AuthEvent
import app.auth3.AuthenticatedUserInfo
import app.auth3.AuthenticationStateSource
import app.widget2.CellState
import com.obnomex.feature.authentication.data.common.repository.UpdateProfileDataUseCase
import event.Event
import fr.m6.m6replay.feature.interests.domain.usecase.AddInterestUseCase
import fr.m6.m6replay.feature.interests.domain.usecase.GetInterestsUseCase
import fr.m6.m6replay.feature.interests.domain.usecase.GetSubscribedInterestsUseCase
import fr.m6.m6replay.feature.interests.domain.usecase.RemoveInterestUseCase
import account2.AccountRepository
import interests2.InterestUi
import androidx.collection.SparseArrayCompat
import fr.m6.m6replay.feature.interests.data.model.Interest
import fr.m6.m6replay.feature.interests.resourceManager.AndroidInterestsResourceManager
import interests2.AddInterestObserver
import interests2.RemoveInterestObserver
import javax.inject.Inject

/**
 * The [ViewModel] for the interests screen displaying interest categories and interest items.
 */
class InterestsViewModel @Inject constructor(
    private val getInterestsUseCase: GetInterestsUseCase,
    private val getSubscribedInterestsUseCase: GetSubscribedInterestsUseCase,
    private val addInterestUseCase: AddInterestUseCase,
    private val removeInterestUseCase: RemoveInterestUseCase,
    private val updateProfileDataUseCase: UpdateProfileDataUseCase,
    private val authenticationStrategy: AuthenticationStateSource,
    private val resourceManager: AndroidInterestsResourceManager,
    private val gigyaManager: AccountRepository
) : ViewModel() {

    /**
     * The state of the view. This viewmodel can be in three different states:
     * - Loading
     * - Error
     * - Content
     */
    sealed class ViewState {
        object Loading : ViewState()

        object Error : ViewState()

        /**
         * interests holds one sparse array per entry of types, at the same index, keyed by
         * interest id.
         */
        data class Content(
            val types: List<String>,
            val interests: List<SparseArrayCompat<InterestUi>>,
            val primaryActionText: String,
            val stateDelta: StateDelta
        ) : ViewState()
    }

    /**
     * A sealed class representing state deltas for the [ViewState.Content].
     */
    sealed class StateDelta {
        object NoChange : StateDelta()
        /**
         * pageIndex indexes both types and interests, and id is the key inside that page's sparse
         * array.
         */
        data class UpdateInterest(val pageIndex: Int, val id: Int, val state: CellState) :
            StateDelta()

        data class UpdatePrimaryActionText(val text: String) : StateDelta()
    }

    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Each disposable held here is disposed, and its slot set to null, in onCleared.
     */
    internal val disposables = SparseArrayCompat<io.reactivex.disposables.Disposable>()

    /**
     * types and interests are replaced on every successful load and reused by every later Content
     * emission.
     */
    var types: List<String> = listOf()
    var interests: List<SparseArrayCompat<InterestUi>> = listOf()
    var currentTab = 0
    /**
     * This starts as the tab 0 text, because the view opens on tab 0.
     */
    var primaryActionText: String = resourceManager.subtitle


    val state = MutableLiveData<ViewState>()
    val events = MutableLiveData<Event<AuthEvent>>()

    /**
     * The text changes only when moving to or from tab 0, so 0→2 emits the title, 2→3 emits
     * nothing, and 3→0 emits the subtitle; a negative index is ignored entirely.
     */
    fun selectTab(index: Int) {
        if (index >= 0) {
            if (currentTab != index && (currentTab == 0 || index == 0)) {
                val primaryActionText = if (index == 0) {
                    resourceManager.subtitle
                } else {
                    resourceManager.title
                }
                this.primaryActionText = primaryActionText
                state.value = ViewState.Content(
                    types = types,
                    interests = interests,
                    primaryActionText = primaryActionText,
                    stateDelta = StateDelta.UpdatePrimaryActionText(primaryActionText)
                )
            }
            // The tab is stored even when no state was emitted, so the next call compares against
            // it.
            currentTab = index
        }
    }

    /**
     * This block must stay below the state and compositeDisposable declarations, because those
     * fields would still be null when loadInterests writes to them.
     */
    init {
        loadInterests()
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        for (index in 0 until disposables.size()) {
            // replace returns the previous value, so each stored disposable is disposed once and
            // its slot is left empty.
            disposables.replace(disposables.keyAt(index), null)?.dispose()
        }
    }

    private fun loadInterests() {
        val authenticatedUser = authenticationStrategy.getState()
        if (authenticatedUser is AuthenticatedUserInfo) {
            val getInterests = getInterestsUseCase.execute(GetInterestsUseCase.Param(0, 99))
            val getSubscribedInterests =
                getSubscribedInterestsUseCase.execute(authenticatedUser.prefixedUid)

            // Each emission pairs a view state with the tab to select afterwards
            val getPageData = Single.zip(getInterests, getSubscribedInterests) { result, subscribedIds ->

                val interestsSnippets = result

                // The labels are deduplicated and sorted, so ["Sport", "Cinema", "Sport"] gives
                // ["Cinema", "Sport"].
                types = interestsSnippets.map { snippet -> snippet.interestType.label }.distinct().sorted()

                // Each page keeps only the interests whose label matches, sorted by title;
                // unzip().first then keeps the pages in the same order as types, so interests[0]
                // holds the Cinema items.
                interests = types.map { type ->
                    val interestsForType = interestsSnippets.filter { snippet -> snippet.interestType.label == type }
                        .sortedBy { snippet -> snippet.title }

                    interestsForType.toDataCustom(subscribedIds) to type
                }.unzip().first.toList()

                // Tab 0 is selected after the content is shown, matching the subtitle used here.
                Pair<ViewState, Int>(
                    ViewState.Content(
                        types = types,
                        interests = interests,
                        primaryActionText = resourceManager.subtitle,
                        stateDelta = StateDelta.NoChange
                    ),
                    0
                )
            }

            // Loading is emitted first, on the subscribing thread, because startWith sits after
            // observeOn; any failure becomes Error, so the subscriber's error callback is never
            // reached.
            compositeDisposable.add(
                                    getPageData
                        .toObservable()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .startWith(ViewState.Loading to 0)
                        .onErrorReturn { ViewState.Error to 0 }
                    .subscribe({ (viewState, tab) ->
                        state.value = viewState
                        // This runs after every emission, including Loading and Error; see
                        // selectTab for when it publishes an extra state.
                        selectTab(tab)
                    }, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION
                    )
            )
        } else {
            // No request is made here; onRetryClick checks the user again.
            state.value = ViewState.Error
        }
    }

    /**
     * The InterestUi is changed in place, so the shared interests list already holds the new
     * state; an out-of-range page or unknown id is ignored silently.
     */
    fun updateInterest(pageIndex: Int, interestId: Int, interestState: CellState) {
        if (pageIndex in 0 until interests.size) {
            val interest = interests[pageIndex].get(interestId, null)
            if (interest != null) {
                interest.state = interestState
                state.value = ViewState.Content(
                    types = types,
                    interests = interests,
                    primaryActionText = primaryActionText,
                    stateDelta = StateDelta.UpdateInterest(pageIndex, interestId, interestState)
                )
            }
        }
    }

    fun onInterestClick(pageIndex: Int, interest: InterestUi) {
        // Without an authenticated user the click does nothing.
        val user = authenticationStrategy.getState() as? AuthenticatedUserInfo ?: return
        when (interest.state) {
            CellState.UNCHECKED -> addInterestUseCase.execute(AddInterestUseCase.Param(user, interest.id))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(AddInterestObserver(this, pageIndex, interest))
            CellState.CHECKED -> removeInterestUseCase.execute(RemoveInterestUseCase.Param(user, interest.id))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(RemoveInterestObserver(this, pageIndex, interest))
            // A cell in the LOADING state starts no request.
            CellState.LOADING -> Unit
        }
    }

    fun onRetryClick() = loadInterests()

    /**
     * The primary action and skip both publish the same Skipped event, wrapped in Event.
     */
    fun onPrimaryActionClick() {
        events.value = Event(AuthEvent.Skipped)
    }

    fun onSkipClick() = onPrimaryActionClick()

    /**
     * Entries are keyed by id, so when ids repeat the later interest overwrites the earlier one;
     * the image key comes from the first image, or is null when there are none.
     */
    private fun List<Interest>.toDataCustom(subscribedIds: List<Int>) = SparseArrayCompat<InterestUi>().also { array ->
        forEach { array.put(it.id, InterestUi(it.id, it.title, it.images.firstOrNull()?.externalKey, if (it.id in subscribedIds) CellState.CHECKED else CellState.UNCHECKED)) }
    }
}
