/*
 * Builds the privacy screen's UI state from the consent manager and sends its edits back to it.
 * Manager states are mapped to actions and merged with the ViewModel's own actions. Each action is
 * reduced to a State, starting from Loading, and published through `state`. Expanded rows live in
 * `expandedItems`, which both the list builder and the SyncConsents reducer read, so a reload
 * keeps what the user had opened. Click handlers set `consentMode` before triggering an effect,
 * because the manager's Loaded event later tracks that mode and navigates out of the flow.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation

import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.util.RxCallbacks
import fr.m6.m6replay.analytics.feature.TcfTaggingPlan
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.TcfStateManager
import javax.inject.Inject
import event.Event
import livedata.LiveDataUtils
import io.reactivex.subjects.PublishSubject as EventRelay
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.resourcemanager.TcfPrivacyResourceManager as ResourceManager
import io.reactivex.Observable as AccountStream
import app.consent.model.ConsentState as TcfState

class TcfPrivacyViewModel @Inject constructor(
    private val tcfStateManager: TcfStateManager,
    private val resourceManager: ResourceManager,
    val tcfTaggingPlan: TcfTaggingPlan
) : ViewModel() {

    /**
     * Render states for the screen; Loading is always the first value the pipeline emits.
     */
    sealed class State {
        data class Content(val contentItemList: List<ContentItem>, val saveDescription: String?) : State()
        data class Error(val message: String, val buttonText: String?) : State()
        object Loading : State()
    }

    sealed class Action {
        class ShowLoading : Action()
        class SyncConsents : Action()
        data class SetContent(val contentItemList: List<ContentItem>) : Action()
        data class SetError(val message: String, val buttonText: String?) : Action()
    }

    sealed class NavigationEvent {
        object NavigateToPurposes : NavigationEvent()
        object NavigateToVendors : NavigationEvent()
        object LeaveFlow : NavigationEvent()
    }

    /**
     * Ids are only unique within one subtype, so lookups pair the id with the item's class.
     */
    sealed class ContentItem(open val id: Int) {
        data class TitleItem(
            val title: String,
            val description: String,
            override val id: Int = -1
        ) : ContentItem(id)

        /**
         * Toggleable rows; updateConsentItem maps each subtype back to a manager action using its
         * id.
         */
        sealed class OptionItem(override val id: Int) : ContentItem(id) {

            data class StackItem(
                override val id: Int,
                val title: String,
                val description: String,
                val hasConsent: Boolean
            ) : OptionItem(id)

            data class SpecialFeatureItem(
                override val id: Int,
                val title: String,
                val description: String,
                val hasConsent: Boolean
            ) : OptionItem(id)

            data class MandatoryPurposeItem(
                override val id: Int,
                val title: String,
                val description: String,
                val hasConsent: Boolean
            ) : OptionItem(id)

            data class ConsentItem(
                override val id: Int,
                val title: String,
                val description: String,
                val hasConsent: Boolean
            ) : OptionItem(id)

        }

        /**
         * Collapsible rows whose isExpanded comes from `expandedItems`, never from the manager
         * state.
         */
        sealed class ExpandableItem(override val id: Int) : ContentItem(id) {

            data class FeatureItem(
                override val id: Int,
                val title: String,
                val description: String,
                val isExpanded: Boolean = false
            ) : ExpandableItem(id)

            data class SpecialPurposeItem(
                override val id: Int,
                val title: String,
                val description: String,
                val isExpanded: Boolean = false,
            ) : ExpandableItem(id)

        }

    }

    private val disposables = CompositeDisposable()
    /**
     * Carries actions raised by this ViewModel, as opposed to those derived from manager states.
     */
    private val actions = EventRelay.create<Action>()

    // Expanded items, keyed by item id and item type
    private val expandedItems: MutableSet<Pair<Int, Class<out ContentItem>>> = mutableSetOf()
    val state: MutableLiveData<State>
    val navigateTo = MutableLiveData<Event<NavigationEvent>>()
    /**
     * PARTIAL until a click handler changes it; it is read only when a Loaded event arrives.
     */
    private var consentMode = TcfTaggingPlan.ConsentMode.PARTIAL

    /** The last loaded consent state, which the item edits apply to. */
    private var content: TcfState.Content? = null

    init {
        // Because the State classes compare by value, distinctUntilChanged drops a rebuilt list
        // equal to the one already shown.
        state = LiveDataUtils.toLiveData(AccountStream.merge(
            tcfStateManager.states.map(::tcfStateToAction),
            actions
        ).map(::reduce)
            .startWith(State.Loading)
            .distinctUntilChanged(), disposables, true)

        // Loaded leaves the flow and tracks the layer and the current consent mode; Unavailable
        // replaces the screen with the error state.
        disposables.add(tcfStateManager.events.subscribe({
            when (it) {
                is TcfStateManager.Event.Loaded -> {
                    navigateTo.value = Event(NavigationEvent.LeaveFlow)
                    tcfTaggingPlan.trackLayer(TcfTaggingPlan.Layer.PRIVACY)
                    tcfTaggingPlan.trackConsentMode(consentMode)
                }
                TcfStateManager.Event.Unavailable -> {
                    actions.onNext(Action.SetError(resourceManager.errorMessage(), resourceManager.errorButtonText()))
                }
            }
        }, RxCallbacks.ERROR_CONSUMER, RxCallbacks.EMPTY_ACTION))
    }

    /**
     * Turns one action into the next State; only SyncConsents depends on the previously published
     * state.
     */
    private fun reduce(action: Action): State = when (action) {
        is Action.ShowLoading -> {
            State.Loading
        }
        is Action.SetContent -> {
            State.Content(action.contentItemList, resourceManager.saveDescription())
        }
        is Action.SetError -> {
            State.Error(action.message, action.buttonText)
        }
        is Action.SyncConsents -> {
            // Requires the last published state to be Content, since only its items can be
            // re-synced.
            val content = state.value as State.Content
            val updatedContentItemList = content.contentItemList.map { contentItem ->
                var expandableItem = contentItem
                if (contentItem is ContentItem.ExpandableItem) {
                    // For example, a FeatureItem with id 3 is expanded only if (3, FeatureItem) is
                    // in the set; a SpecialPurposeItem with id 3 is tracked separately.
                    val isExpanded = isExpanded(contentItem.id to contentItem::class.java)
                    when (contentItem) {
                        is ContentItem.ExpandableItem.SpecialPurposeItem -> {
                            expandableItem =
                                ContentItem.ExpandableItem.SpecialPurposeItem(
                                    contentItem.id,
                                    contentItem.title,
                                    contentItem.description,
                                    isExpanded
                                )
                        }
                        is ContentItem.ExpandableItem.FeatureItem -> {
                            expandableItem =
                                ContentItem.ExpandableItem.FeatureItem(
                                    contentItem.id,
                                    contentItem.title,
                                    contentItem.description,
                                    isExpanded
                                )
                        }
                    }
                }
                // Items that cannot expand are passed through unchanged.
                expandableItem
            }

            // Keeps the existing save description instead of fetching it again from the resource
            // manager.
            val updatedContent = State.Content(updatedContentItemList, content.saveDescription)
            updatedContent
        }
    }

    /**
     * Maps a manager state to an action and, for Content, remembers it so consent edits can find
     * stacks and device consents. The list order is: device consents, mandatory purposes, special
     * features, stacks, special purposes, features.
     */
    private fun tcfStateToAction(newState: TcfState): Action = when (newState) {
        is TcfState.Content -> {
            // Stored before the list is built, so updateConsentItem works on the latest loaded
            // content.
            content = newState
            val contentItemList = mutableListOf<ContentItem>()

            val deviceConsents = newState.deviceConsents
            // The header is added only when at least one device consent follows it.
            if (deviceConsents.isNotEmpty()) {
                contentItemList.add(
                    ContentItem.TitleItem(
                        resourceManager.mandatoryTitle(),
                        resourceManager.mandatoryDescription()
                    )
                )
                deviceConsents.forEach {
                    // The id is the consent type's enum ordinal, which updateConsentItem matches
                    // again to find the device consent.
                    contentItemList.add(
                        ContentItem.OptionItem.ConsentItem(
                            it.type.ordinal,
                            resourceManager.title,
                            resourceManager.description,
                            it.consent
                        )
                    )
                }
            }

            // As with device consents, an empty list produces no header.
            if (newState.mandatoryPurposes.isNotEmpty()) {
                contentItemList.add(
                    ContentItem.TitleItem(
                        resourceManager.purposesTitle(),
                        resourceManager.purposesDescription()
                    )
                )
                newState.mandatoryPurposes.forEach {
                    contentItemList.add(
                        ContentItem.OptionItem.MandatoryPurposeItem(
                            it.id, it.name, it.descriptionLegal,
                            it.hasConsent
                        )
                    )
                }
            }

            // Special features and stacks are appended without a header.
            newState.specialFeatures.forEach {
                contentItemList.add(
                    ContentItem.OptionItem.SpecialFeatureItem(
                        it.id,
                        it.name,
                        it.descriptionLegal,
                        it.hasConsent
                    )
                )
            }

            newState.stacks.forEach {
                contentItemList.add(
                    ContentItem.OptionItem.StackItem(
                        it.id, it.name, it.description, it.hasConsent
                    )
                )
            }

            newState.specialPurposes.forEach {
                // Expansion is carried over from `expandedItems`, so a reloaded state keeps rows
                // the user had opened.
                val isExpanded =
                    isExpanded(it.id to ContentItem.ExpandableItem.SpecialPurposeItem::class.java)
                contentItemList.add(
                    ContentItem.ExpandableItem.SpecialPurposeItem(
                        it.id,
                        it.name, it.descriptionLegal, isExpanded
                    )
                )
            }

            newState.features.forEach {
                val isExpanded =
                    isExpanded(it.id to ContentItem.ExpandableItem.FeatureItem::class.java)
                contentItemList.add(
                    ContentItem.ExpandableItem.FeatureItem(
                        it.id,
                        it.name, it.descriptionLegal, isExpanded
                    )
                )
            }

            // content -> action translate
            Action.SetContent(contentItemList)
        }
        is TcfState.Loading -> {
            // A loading manager state shows the spinner again, replacing any content.
            Action.ShowLoading()
        }
        is TcfState.Empty -> {
            // An empty manager state uses the same error texts as the Unavailable event.
            Action.SetError(resourceManager.errorMessage(), resourceManager.errorButtonText())
        }
    }

    /** Expands or collapses an expandable item. */
    fun updateContentItem(item: ContentItem) {
        // Toggles the key: remove returns false when it is absent, and then the key is added.
        // Clicking the same item twice therefore leaves it collapsed.
        val key = item.id to item::class.java
        if (!expandedItems.remove(key)) expandedItems.add(key)
        // Rebuilds the current list from `expandedItems` without asking the manager for a new
        // state.
        actions.onNext(Action.SyncConsents())
    }

    /** Sets the consent of an option item in the consent state. */
    fun updateConsentItem(item: ContentItem.OptionItem, consent: Boolean) {
        // Edits made before any Content has loaded are ignored.
        val content = content ?: return
        tcfStateManager.dispatch(
            when (item) {
                is ContentItem.OptionItem.StackItem -> TcfStateManager.Action.SetStack(content.stacks.first { it.id == item.id }, consent)
                is ContentItem.OptionItem.SpecialFeatureItem -> TcfStateManager.Action.SetSpecialFeatureConsent(item.id, consent)
                is ContentItem.OptionItem.MandatoryPurposeItem -> TcfStateManager.Action.SetMandatoryPurposeConsent(item.id, consent)
                is ContentItem.OptionItem.ConsentItem -> TcfStateManager.Action.SetDeviceConsent(content.deviceConsents.first { it.type.ordinal == item.id }, consent)
            }
        )
    }

    fun onConfigurePurposesClick() {
        navigateTo.value = Event(NavigationEvent.NavigateToPurposes)
    }

    fun onConfigureVendorsClick() {
        navigateTo.value = Event(NavigationEvent.NavigateToVendors)
    }

    fun onOptInClick() {
        // Opting in runs the apply effect directly, with no RejectAll dispatch before it.
        consentMode = TcfTaggingPlan.ConsentMode.ACCEPT_ALL
        tcfStateManager.execute(TcfStateManager.Effect.ApplyConsent)
    }

    fun onOptOutClick() {
        consentMode = TcfTaggingPlan.ConsentMode.REJECT_ALL
        // RejectAll is dispatched before saving, so the save works on the rejected state.
        tcfStateManager.dispatch(TcfStateManager.Action.RejectAll)
        tcfStateManager.execute(TcfStateManager.Effect.SaveConsent)
    }

    fun onSaveClick() {
        consentMode = TcfTaggingPlan.ConsentMode.PARTIAL
        // Saves whatever the user toggled, tracked as a partial consent.
        tcfStateManager.execute(TcfStateManager.Effect.SaveConsent)
    }

    /**
     * Asks the manager to reload; the resulting Loading state replaces the error screen.
     */
    fun onRetryClick() = tcfStateManager.execute(TcfStateManager.Effect.SetLoading)

    /**
     * The argument is an (id, class) key, not a class on its own.
     */
    private fun isExpanded(clazz: (Pair<Int, Class<out ContentItem>>)): Boolean {
        return expandedItems.contains(clazz)
    }

    override fun onCleared() {
        // Disposes both the state pipeline and the event subscription.
        disposables.clear()
    }

}
