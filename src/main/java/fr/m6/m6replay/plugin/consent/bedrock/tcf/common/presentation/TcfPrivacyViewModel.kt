package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation

import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.util.RxCallbacks
import fr.m6.m6replay.analytics.feature.TcfTaggingPlan
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.TcfStateManager
import javax.inject.Inject
import event.Event
import livedata.create
import events.EventRelay
import resources.ResourceManager
import io.reactivex.Observable as AccountStream
import app.consent.model.ConsentState as TcfState

class TcfPrivacyViewModel @Inject constructor(
    tcfStateManager: TcfStateManager,
    private val resourceManager: ResourceManager,
    private val tcfTaggingPlan: TcfTaggingPlan
) : ViewModel() {

    sealed class State {
        data class Content(val contentItemList: List<ContentItem>) : State()
        data class Error(val message: String, val buttonText: String?) : State()
        object Loading : State()
    }

    sealed class Action {
        /**
         * ShowLoading and SyncConsents are plain classes, so no two instances are ever equal, even
         * when dispatched back to back.
         */
        class ShowLoading : Action()
        class SyncConsents : Action()
        data class SetContent(val contentItemList: List<ContentItem>) : Action()
        data class SetError(val message: String, val buttonText: String?) : Action()
    }

    sealed class Navigation {
        object Close : Navigation()
    }

    sealed class ContentItem(open val id: Int) {
        /**
         * Every TitleItem defaults to id -1, so when both headers are present two items share an
         * id. Ids are unique only together with the item type.
         */
        data class TitleItem(
            val title: String,
            val description: String,
            override val id: Int = -1
        ) : ContentItem(id)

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
    private val actions = EventRelay<Action>()

    // Expanded items, keyed by item id and item type
    private val expandedItems: MutableSet<Pair<Int, Class<out ContentItem>>> = mutableSetOf()
    val state: MutableLiveData<State>
    val events = MutableLiveData<Event<Navigation>>()
    private var consentMode = TcfTaggingPlan.ConsentMode.PARTIAL

    init {
        state = AccountStream.merge(
            tcfStateManager.disposable.map(::tcfStateToAction),
            actions
        ).map(::reduce)
            .startWith(State.Loading)
            .distinct()
            .create(disposables, true)

        disposables.add(tcfStateManager.events.subscribe({
            when (it) {
                is TcfStateManager.Event.Loaded -> {
                    events.k(Event(Navigation.Close))
                    tcfTaggingPlan.trackLayer(TcfTaggingPlan.Layer.PRIVACY)
                    tcfTaggingPlan.trackConsentMode(consentMode)
                }
                // Unavailable goes through actions, so its error reaches state through the same
                // reducer as TcfState changes.
                TcfStateManager.Event.Unavailable -> {
                    actions.emit(Action.SetError(resourceManager.errorMessage(), resourceManager.errorButtonText()))
                }
            }
        }, RxCallbacks.onError, RxCallbacks.onComplete))
    }

    private fun reduce(action: Action): State = when (action) {
        is Action.ShowLoading -> {
            State.Loading
        }
        is Action.SetContent -> {
            State.Content(action.contentItemList)
        }
        is Action.SetError -> {
            State.Error(action.message, action.buttonText)
        }
        is Action.SyncConsents -> {
            // SyncConsents assumes the screen already shows content. If the current state is
            // Loading, Error or null, this cast throws.
            val content = state.value as State.Content
            val updatedContentItemList = content.contentItemList.map { contentItem ->
                var expandableItem = contentItem
                if (contentItem is ContentItem.ExpandableItem) {
                    // Only the expanded flag is refreshed from expandedItems. Id, title and
                    // description are copied as they are, and title and option items pass through
                    // unchanged.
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
                expandableItem
            }

            val updatedContent = State.Content(updatedContentItemList)
            updatedContent
        }
    }

    private fun tcfStateToAction(newState: TcfState): Action = when (newState) {
        is TcfState.Content2 -> {
            // The sections appear in this order: device consents, mandatory purposes, special
            // features, stacks, special purposes, features. Only the first two get a title header,
            // and only when they have entries.
            val contentItemList = mutableListOf<ContentItem>()

            val deviceConsents = newState.deviceConsents
            // A null list and an empty list both skip the whole section, header included.
            if (!deviceConsents.isNullOrEmpty()) {
                contentItemList.add(
                    ContentItem.TitleItem(
                        resourceManager.mandatoryTitle(),
                        resourceManager.mandatoryDescription()
                    )
                )
                deviceConsents.forEach {
                    // The enum ordinal becomes the item id, so reordering the consent type enum
                    // changes these ids.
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
                            it.purposeId, it.name, it.descriptionLegal,
                            it.hasConsent
                        )
                    )
                }
            }

            newState.specialFeatures.forEach {
                contentItemList.add(
                    ContentItem.OptionItem.SpecialFeatureItem(
                        it.specialFeatureId,
                        it.name,
                        it.descriptionLegal,
                        it.hasConsent
                    )
                )
            }

            newState.stacks.forEach {
                contentItemList.add(
                    ContentItem.OptionItem.StackItem(
                        it.stackId, it.name, it.description, it.hasConsent
                    )
                )
            }

            newState.specialPurposes.forEach {
                val isExpanded =
                    isExpanded(it.purposeId to ContentItem.ExpandableItem.SpecialPurposeItem::class.java)
                contentItemList.add(
                    ContentItem.ExpandableItem.SpecialPurposeItem(
                        it.purposeId,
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
            Action.ShowLoading()
        }
        is TcfState.Empty -> {
            // Empty shows the same message and button text as the Unavailable event.
            Action.SetError(resourceManager.errorMessage(), resourceManager.errorButtonText())
        }
    }

    private fun isExpanded(clazz: (Pair<Int, Class<out ContentItem>>)): Boolean {
        return expandedItems.contains(clazz)
    }

    override fun onCleared() {
        // Disposes the state stream and the event subscription together when the ViewModel is
        // cleared.
        disposables.clear()
    }

}
