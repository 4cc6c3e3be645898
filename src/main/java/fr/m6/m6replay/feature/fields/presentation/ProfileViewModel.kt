/*
 * View model for a profile screen that turns navigation sources, the stored profile value and the
 * profile list into LiveData for the UI. A source pushed into navigationSubject is resolved to
 * navigation groups, then mapped to a Content state with toolbar entries, content entries and a
 * default tab. Selections and incoming navigation requests are matched against the current Content
 * entries: matches become ChangeTab events, and anything else is forwarded as ReplaceContent or
 * OpenInNewScreen through eventSubject. sectionCode must be assigned before a Section source is
 * pushed.
 */
package fr.m6.m6replay.feature.fields.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.model.navigation.NavigationEntry
import com.obnomex.component.layout.model.navigation.NavigationGroup
import com.obnomex.component.navigation.domain.Destination
import com.obnomex.component.navigation.presentation.NavigationRequest
import app.layout.TargetProvider as TargetDestination
import fr.m6.m6replay.feature.layout.domain.GetNavigationEntryUseCase
import fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase
import fr.m6.m6replay.feature.profiles.domain.GetProfileListUseCase
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import event.Event
import livedata.toLiveData
import navigation.isSelectable as isDefaultEntry
import app.content.NavigationAction2 as Action
import navigationgroup.toContentEntries
import navigationgroup.toToolbarEntries
import app.profile.feature.ProfileFeatureConfig
import navigation.ValueSource
import app.tracking2.LayoutListener
import fr.m6.m6replay.user.UserManager2

class ProfileViewModel @Inject constructor(
    profileFeatureConfig: ProfileFeatureConfig,
    profileStoreSupplier: ValueSource,
    getProfileListUseCase: GetProfileListUseCase,
    private val userManager: UserManager2,
    private val getNavigationEntryUseCase: GetNavigationEntryUseCase,
    private val navigationEventUseCase: NavigationEventUseCase,
    private val taggingPlan: LayoutListener
) : ViewModel() {

    /**
     * Read only when viewState resolves a Section source, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sectionCode: String

    /**
     * Holds the subscriptions behind each toLiveData stream and each navigation event
     * subscription, and all of them are disposed in onCleared.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Replays the latest source to each new subscriber, and each value pushed here recomputes
     * viewState.
     */
    val navigationSubject: BehaviorSubject<ProfileSource> = BehaviorSubject.create()
    val navigationRequests = MutableLiveData<Event<NavigationRequest>>()
    /**
     * cache() makes userStateSource and profileSwitchVisibility share one profile list
     * subscription, with emitted lists replayed to the later subscriber.
     */
    private val profilesSource = getProfileListUseCase.getProfileList().cache()

    /**
     * The configured default state is emitted first so the UI has a state before profiles load,
     * and distinctUntilChanged relies on UserState data-class equality to drop repeats.
     */
    val userStateSource: LiveData<UserState> = Observable
        .defer { Observable.combineLatest(profileStoreSupplier.observeValue(), profilesSource, ProfileToUserState) }
        .startWith(profileFeatureConfig.defaultUserState)
        .distinctUntilChanged()
        .toLiveData(compositeDisposable, true)

    val profileSwitchVisibility: LiveData<Boolean> = Observable
        .defer {
            // The stored value is checked once, at subscription time, so a null value hides the
            // switch even if profiles arrive later.
            if (profileStoreSupplier.value != null) {
                profilesSource.map(HasMultipleItems)
            } else {
                Observable.just(false)
            }
        }
        .distinctUntilChanged()
        .toLiveData(compositeDisposable, true)

    /**
     * switchMapSingle drops a pending entry lookup when a newer source is pushed, and a Section is
     * resolved through this view model's sectionCode property.
     */
    val viewState: LiveData<ViewState> = navigationSubject
        .switchMapSingle { source ->
            when (source) {
                is ProfileSource.Navigation -> Single.just(source)
                // a section is resolved through the account target of the current section code
                is ProfileSource.Section -> getNavigationEntryUseCase
                    .getNavigationEntry(Target.App.Account(sectionCode))
                    .map(NavigationEntryMapper)
            }
        }
        .map<ViewState> { navigation ->
            val contentEntries = navigation.navigation.toContentEntries()
            // For entries [A, B, C] where only B passes isDefaultEntry, the default index is 1.
            // When no entry passes, or the list is empty, indexOfFirst gives -1 and the index
            // falls back to 0.
            ViewState.Content(
                title = navigation.label,
                toolbarEntries = navigation.navigation.toToolbarEntries(),
                contentEntries = contentEntries,
                defaultContentIndex = contentEntries.indexOfFirst { it.isDefaultEntry() }.takeIf { it > -1 } ?: 0
            )
        }
        .onErrorReturn(ErrorToLoading)
        .toLiveData(compositeDisposable, true)

    val eventSubject = MutableLiveData<Event<ProfileEvent>>()

    /**
     * Returns -1 when there is no Content yet or no entry has the target.
     */
    fun getTarget(target: Target): Int = currentContent()?.contentEntries?.indexOfFirst { it.target == target } ?: -1

    /**
     * Destination requests can match only when the destination is a TargetDestination, while entry
     * requests match by entry id.
     */
    private fun getIndexOf(navigationRequest: NavigationRequest) = when (navigationRequest) {
        is NavigationRequest.TargetRequest -> getTarget(navigationRequest.target)
        is NavigationRequest.ContextualTargetRequest -> getTarget(navigationRequest.target)
        is NavigationRequest.DestinationRequest -> (navigationRequest.destination as? TargetDestination)?.let { getTarget(it.target) } ?: -1
        is NavigationRequest.EntryRequest -> currentContent()?.contentEntries?.indexOfFirst { it.id == navigationRequest.entry.id } ?: -1
    }

    private fun handleRequest(navigationRequest: NavigationRequest) {
        val index = getIndexOf(navigationRequest)
        if (index > -1) {
            sendEvent(ProfileEvent.ChangeTab(index))
        } else {
            sendEvent(ProfileEvent.OpenInNewScreen(navigationRequest))
        }
    }

    /**
     * Returns whether the request matches a current tab, and only matched requests are acted on
     * here, so unmatched ones are left to the caller.
     */
    fun isRequestHandled(request: NavigationRequest): Boolean = getIndexOf(request).also { isHandled ->
        if (isHandled > -1) {
            handleRequest(request)
        }
    } > -1

    /**
     * Returns false without tagging when there is no Content or the index is out of range.
     * Otherwise the result is isDefaultEntry of the entry, independent of the asynchronous
     * navigation action.
     */
    fun selectEntry(index: Int, eager: Boolean): Boolean = currentContent()?.contentEntries?.getOrNull(index)?.let { entry ->
        taggingPlan.onNavigationEntry(entry)
        // The action stream is disposed with the view model, and a NavigateToRequest action goes
        // through the same tab matching as external requests.
        compositeDisposable.add(navigationEventUseCase.apply(NavigationEventUseCase.Param(NavigationRequest.EntryRequest(entry), eager)).subscribe(Consumer {
            when (it) {
                is Action.NavigateToDestination -> sendEvent(ProfileEvent.ReplaceContent(it.destination))
                is Action.NavigateToRequest -> handleRequest(it.request)
            }
        }))
        entry.isDefaultEntry()
    } ?: false

    /**
     * Toolbar entries are not matched against tabs, and the request is handed to
     * navigationRequests observers instead.
     */
    fun selectToolbarEntry(index: Int) {
        (viewState.value as? ViewState.Content)?.toolbarEntries?.getOrNull(index)?.also { entry ->
            taggingPlan.onNavigationEntry(entry)
            navigationRequests.value = Event(NavigationRequest.EntryRequest(entry))
        }
    }

    /**
     * Null while Loading or before viewState holds a value, so index lookups return -1 in that
     * window.
     */
    internal fun currentContent(): ViewState.Content? = viewState.value as? ViewState.Content

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    private fun sendEvent(event: ProfileEvent) {
        // LiveData.setValue must run on the main thread.
        eventSubject.value = Event(event)
    }

    sealed class ProfileSource {
        data class Section(val sectionCode: String) : ProfileSource()

        data class Navigation(
            val label: String?,
            val navigation: List<NavigationGroup>
        ) : ProfileSource()
    }

    /**
     * Loading is also the state reported after an error in the navigation stream.
     */
    sealed class ViewState {
        object Loading : ViewState()

        data class Content(
            val title: String?,
            val toolbarEntries: List<NavigationEntry>,
            val contentEntries: List<NavigationEntry>,
            val defaultContentIndex: Int
        ) : ViewState()
    }

    sealed class ProfileEvent {
        data class ChangeTab(val index: Int) : ProfileEvent()
        data class ReplaceContent(val destination: Destination) : ProfileEvent()
        data class OpenInNewScreen(val navigationRequest: NavigationRequest) : ProfileEvent()
    }

    /**
     * username defaults to null, but image has no default and must always be passed.
     */
    data class UserState(
        val username: String? = null,
        val image: ProfileImage?
    )

    sealed class ProfileImage {
        data class Url(val url: String) : ProfileImage()
        data class Attr(val resId: Int) : ProfileImage()
        data class ExternalKey(val key: String) : ProfileImage()
    }
}
