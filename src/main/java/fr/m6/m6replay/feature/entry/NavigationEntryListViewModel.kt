/*
 * Turns navigation requests into screen state for a list of navigation entries. updateNavigation
 * records the target, label and groups, then pushes an Effect into a BehaviorSubject. The init
 * pipeline maps each Effect to a NavigationAction, either straight from the supplied groups or by
 * loading them through GetNavigationEntryUseCase, and then to a Content or Empty State exposed as
 * LiveData. onCleared disposes the subscriptions, first reporting that settings were closed when
 * the last target was Settings.
 */
package fr.m6.m6replay.feature.entry

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.model.navigation.NavigationEntry
import com.obnomex.component.layout.model.navigation.NavigationGroup
import com.obnomex.component.navigation.presentation.NavigationRequest
import fr.m6.m6replay.feature.layout.domain.GetNavigationEntryUseCase
import javax.inject.Inject
import event.Event
import livedata.toLiveData
import fr.m6.m6replay.analytics.feature.LayoutTaggingPlan
import fr.m6.m6replay.analytics.feature.SettingsTaggingPlan
import alerts.AlertModel
import entrylist.NavigationEntryListResourceManager
import io.reactivex.subjects.BehaviorSubject

class NavigationEntryListViewModel @Inject constructor(
    private val getNavigationEntryUseCase: GetNavigationEntryUseCase,
    private val navigationEntryListResourceManager: NavigationEntryListResourceManager,
    val taggingPlan: LayoutTaggingPlan,
    private val settingsTaggingPlan: SettingsTaggingPlan
) : ViewModel() {

    /**
     * Assigned in init from the effect stream; the unchecked cast exposes the LiveData returned by
     * toLiveData as MutableLiveData.
     */
    val state: MutableLiveData<State>
    val navigationRequests = MutableLiveData<Event<NavigationRequest>>()

    /**
     * These hold the last values passed to updateNavigation; onCleared reads target to decide
     * whether to report settings closed.
     */
    internal var target: Target.App? = null
    internal var label: String? = null
    internal var navigation: List<NavigationGroup>? = null
    private val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject replays the latest Effect to a subscriber that attaches after it was
     * pushed.
     */
    private val actionSubject = BehaviorSubject.create<Effect>()

    /**
     * switchMapSingle drops an in-flight load when a newer Effect arrives, so only the latest
     * request produces state. A TargetEffect yields a null title, and Content flattens every
     * group's entries into one list; for example, groups of 2 and 3 entries give 5 rows.
     */
    init {
        // Each effect is switched to a navigation action, mapped to a state, and its error falls back to an
        // empty state, so the effect after a failure (the retry) loads again
        @Suppress("UNCHECKED_CAST")
        state = actionSubject
            .switchMapSingle { effect: Effect ->
                    when (effect) {
                        is Effect.NavigationEffect -> io.reactivex.Single.just(
                            Action.NavigationAction(
                                label = effect.label,
                                navigation = effect.navigation,
                                showFooter = effect.showFooter
                            )
                        )
                        is Effect.TargetEffect -> getNavigationEntryUseCase.getNavigationEntry(effect.target)
                            .map { navigation ->
                                Action.NavigationAction(
                                    label = null,
                                    navigation = navigation.groups,
                                    showFooter = effect.showFooter
                                )
                            }
                    }
                    .map<State> { action: Action.NavigationAction ->
                            State.Content(
                                title = action.label,
                                navigation = action.navigation.flatMap { it.entries },
                                footer = if (action.showFooter) {
                                    // The app version appears as footer only when showFooter is
                                    // set, which updateNavigation does just for Settings targets.
                                    navigationEntryListResourceManager.settingsVersionText
                                } else {
                                    null
                                }
                            )
                    }
                    .onErrorReturn { throwable: Throwable ->
                        State.Empty(
                            AlertModel(
                                title = navigationEntryListResourceManager.emptyTitle,
                                message = navigationEntryListResourceManager.emptyMessage,
                                primaryAction = navigationEntryListResourceManager.retryLabel,
                                primaryActionListener = OpenEntryAction(this),
                                primaryActionContentDescription = navigationEntryListResourceManager.retryContentDescription
                            )
                        )
                    }
            }
            .toLiveData(disposables, initialValueAsLoading = true) as MutableLiveData<State>
    }

    /**
     * Settings closure is reported only when the last target given to updateNavigation was
     * Settings; disposing then stops any pending load.
     */
    override fun onCleared() {
        if (target is Target.App.Settings) {
            settingsTaggingPlan.reportSettingsClosed()
        }
        disposables.dispose()
    }

    /**
     * Supplied groups win: a non-null list, even an empty one, is shown as is, and only null
     * triggers a load by target. For example, navigation = emptyList() gives Content with no
     * entries and no load.
     */
    fun updateNavigation(
        target: Target.App,
        label: String?,
        navigation: List<NavigationGroup>?
    ) {
        this.target = target
        this.label = label
        this.navigation = navigation
        val showFooter = target is Target.App.Settings
        actionSubject.onNext(
            when {
                navigation != null -> Effect.NavigationEffect(label, navigation, showFooter)
                else -> Effect.TargetEffect(target, showFooter)
            }
        )
    }

    /**
     * These are the inputs to the pipeline: either ready-made groups or a target whose groups must
     * be loaded.
     */
    sealed class Effect {
        data class NavigationEffect(
            val label: String?,
            val navigation: List<NavigationGroup>,
            val showFooter: Boolean = false
        ) : Effect()

        data class TargetEffect(val target: Target.App, val showFooter: Boolean = false) : Effect()
    }

    /**
     * Both kinds of Effect are brought to this one shape before being mapped to State.
     */
    sealed class Action {
        data class NavigationAction(
            val label: String?,
            val navigation: List<NavigationGroup>,
            val showFooter: Boolean = false
        ) : Action()
    }

    /**
     * This is what the screen renders: Content on success, or Empty when any step of the pipeline
     * errors.
     */
    sealed class State {
        data class Content(
            val title: String?,
            val navigation: List<NavigationEntry>,
            val footer: String? = null
        ) : State()

        /**
         * The error handler builds this state. Its primary action is OpenEntryAction bound to this
         * ViewModel, and its texts come from NavigationEntryListResourceManager.
         */
        data class Empty(
            val alertModel: AlertModel
        ) : State()
    }

}
