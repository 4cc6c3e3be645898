/*
 * Turns entity layout requests into one screen state stream. loadEntityLayout pushes a request
 * into a replaying shared flow. flatMapLatest loads the layout for the newest request and emits a
 * Success for each layout; when redirects are enabled it also emits a navigation request and an
 * unwinding marker. scan merges these partial updates with navigation events and folds them,
 * starting from Loading, into EntityLayoutScreenState, which layoutState exposes while the UI
 * collects it.
 */
package com.obnomex.component.layout.presentation.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import layoutcache.LayoutCacheSupplier

import com.obnomex.component.layout.domain.usecase.GetLayoutUseCase
import com.obnomex.component.layout.domain.usecase.HandleLayoutFlashMessagesUseCase
import com.obnomex.component.layout.domain.usecase.HandleLayoutRedirectionActionUseCase
import com.obnomex.component.layout.presentation.AlertModelFactory
import com.obnomex.component.layout.presentation.ConvertLayoutToNavigationRequestUseCase
import com.obnomex.component.layout.presentation.configuration.LayoutConfig

import javax.inject.Inject

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

import model.LayoutInfo

import options.CacheOptions

import paging.ItemsPagerFactory
import paging.LayoutBlocksPagerFactory

import state.EntityLayoutScreenState

/**
 * The opt-in covers flatMapLatest, which kotlinx.coroutines marks as experimental.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class EntityLayoutViewModel @Inject constructor(
    private val getLayout: GetLayoutUseCase,
    private val handleLayoutFlashMessages: HandleLayoutFlashMessagesUseCase,
    private val handleLayoutRedirectionAction: HandleLayoutRedirectionActionUseCase,
    private val layoutBlocksPagerFactory: LayoutBlocksPagerFactory,
    private val itemsPagerFactory: ItemsPagerFactory,
    private val alertModelFactory: AlertModelFactory,
    private val layoutCacheSupplier: LayoutCacheSupplier,
    private val convertLayoutToNavigationRequest: ConvertLayoutToNavigationRequestUseCase,
    private val layoutConfig: LayoutConfig
) : ViewModel() {

    /**
     * A replay of one keeps the latest request, so when layoutState restarts after its last
     * collector left, that request is loaded again without a new loadEntityLayout call; each new
     * request replaces the kept one.
     */
    private val layoutRequests = MutableSharedFlow<EntityLayoutRequest>(
        replay = 1
    )

    /**
     * No replay: a redirection goes only to the collector present when it was emitted.
     */
    private val navigationEvents = MutableSharedFlow<PartialState.NavigationRequest>(
        replay = 0
    )

    /**
     * With no replay and no buffer, a flash message reaches only the collectors that are active
     * when it is emitted.
     */
    private val flashMessages = MutableSharedFlow<FlashMessageModel?>()

    val flashMessagesFlow: SharedFlow<FlashMessageModel?> = flashMessages.asSharedFlow()

    /**
     * The pipeline restarts from scratch with each new collection: scan begins at Loading, then
     * the replayed request reloads. Example: Success(A) gives Displayed(A); a later Error keeps A
     * as its layout; Unwinding turns Displayed(A) into Displayed(A, unwinding = true).
     */
    val layoutState: StateFlow<EntityLayoutScreenState> =
        merge(
            navigationEvents,
            layoutRequests.flatMapLatest { event ->
                flow {
                    // Each LayoutInfo that getLayout emits becomes its own Success, paired with
                    // the flash message handleLayoutFlashMessages derives from it; the paging
                    // source and the unwinding flag keep their defaults.
                    getLayout(
                        key = event.key,
                        type = event.type,
                        cacheOptions = event.cacheOptions,
                        eventDataProviderList = event.paging3DataUpdatedEventsList,
                    ).collect { layoutInfo ->
                        emit(PartialState.Success(layoutInfo, handleLayoutFlashMessages(layoutInfo)))
                        // With redirects off, this branch emits only Success updates.
                        if (layoutConfig.config.supportRedirects) {
                            // Only the first navigation event for each layout is checked, because
                            // take(1) runs before filter: if that first event is not a
                            // RedirectionEvent, nothing is emitted.
                            convertLayoutToNavigationRequest.invoke(layoutInfo, event.paging3DataUpdatedEventsList, viewModelScope)
                                .take(1)
                                .filter { it is LayoutNavigationEvent.RedirectionEvent }
                                .collect {
                                    // The redirect travels through navigationEvents, the other
                                    // merged source, and Unwinding then marks the shown layout; if
                                    // a NavigationRequest state has already replaced Displayed,
                                    // scan leaves the state unchanged.
                                    navigationEvents.emit(PartialState.NavigationRequest(it))
                                    emit(PartialState.Unwinding(layoutInfo.id.original))
                                }
                        }
                    }
                }
                    .catch<PartialState> { e ->
                        emit(PartialState.Error(e))
                    }
            }
        )
            .catch<PartialState> {
                // Failures from merge end the stream after this Error, so later requests are not
                // loaded until collection restarts. Per-request failures are caught inside
                // flatMapLatest; a new request cancels the previous load.
                emit(PartialState.Error(it))
            }.scan<PartialState, EntityLayoutScreenState>(EntityLayoutScreenState.Loading) { accum, update ->
                when (update) {
                    is PartialState.Error -> EntityLayoutScreenState.Error(layout = layoutFromState(accum), error = update.error)
                    is PartialState.NavigationRequest -> EntityLayoutScreenState.NavigationRequest(
                        request = update.navigationEvent
                    )
                    is PartialState.Success -> EntityLayoutScreenState.Displayed(
                        layout = update.layout,
                        config = layoutConfig,
                        flashMessage = update.flashMessage,
                        paging3DataFlowSource = update.paging3DataFlowSource,
                        unwinding = update.unwinding
                    )
                    is PartialState.Unwinding -> if (accum is EntityLayoutScreenState.Displayed) accum.copy(unwinding = true) else accum
                }
            }
            .catch {
                // This catches failures of the fold itself, and unlike the Error built in scan it
                // carries no layout.
                emit(EntityLayoutScreenState.Error(layout = null, error = it))
            }
            .distinctUntilChanged()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = EntityLayoutScreenState.Loading
            )

    /**
     * The section code and entity type form LayoutType.Entity and entityId becomes the key; a null
     * events list or null cache options are passed on unchanged.
     */
    fun loadEntityLayout(
        sectionCode: String,
        entityType: String,
        entityId: String,
        paging3DataUpdatedEvents: List<Paging3DataUpdatedEvent>?,
        cacheOptions: CacheOptions?
    ) {
        // The emit is launched in viewModelScope so callers need not suspend, because emit may
        // wait for a collector that has not yet taken the previous request.
        viewModelScope.launch {
            layoutRequests.emit(
                value = EntityLayoutRequest(
                    key = entityId,
                    type = LayoutType.Entity(
                        section = sectionCode,
                        entity = EntityType(entityType)
                    ),
                    cacheOptions = cacheOptions,
                    paging3DataUpdatedEventsList = paging3DataUpdatedEvents
                )
            )
        }
    }

    private sealed class PartialState {
        data class Error(val error: Throwable?) : PartialState()
        data class NavigationRequest(val navigationEvent: LayoutNavigationEvent) : PartialState()
        data class Success(
            val layout: LayoutInfo,
            val flashMessage: FlashMessageModel? = null,
            val paging3DataFlowSource: Paging3DataFlowSource? = null,
            val unwinding: Boolean = false
        ) : PartialState()

        data class Unwinding(val layoutId: String) : PartialState()
    }

    /**
     * scan calls layoutFromState so that an Error after Displayed(A) keeps A, while an Error after
     * Loading or after a NavigationRequest has no layout.
     */
    companion object {
        /**
         * Returns the layout held by the given state, or null when the state holds none.
         */
        @JvmStatic
        fun layoutFromState(state: EntityLayoutScreenState): LayoutInfo? = when (state) {
            is EntityLayoutScreenState.Displayed -> state.layout
            is EntityLayoutScreenState.Error -> state.layout
            is EntityLayoutScreenState.NavigationRequest, is EntityLayoutScreenState.Loading -> null
        }
    }
}
