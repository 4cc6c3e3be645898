/*
 * Turns a chosen layout item into a title and a list of action buttons, and turns a button click
 * into a tagged navigation event. Each Request passed to onRequest is pushed into a
 * BehaviorSubject. The state property maps the latest request to a State. onActionClicked reads
 * the subject's current value to find the layout, block and item the click belongs to, so clicks
 * only take effect once a request has been received. Subscriptions made through toLiveData are
 * held in disposables and released in onCleared.
 */
package fr.m6.m6replay.feature.layout.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obnomex.component.layout.model.Action
import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.Icon
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.presentation.NavigationRequest

import fr.m6.m6replay.analytics.feature.LayoutTaggingPlan

import itemhelpers.getActions
import itemhelpers.getItemDescription
import itemhelpers.getItemTitle

import event.Event
import livedata.toLiveData


import items.isSupported

import javax.inject.Inject

class ContextualItemActionViewModel @Inject constructor(
    private val layoutTaggingPlan: LayoutTaggingPlan
) : ViewModel() {

    data class Request(val Layout: Layout, val block: Block, val item: Item)

    sealed interface NavigationEvent {
        object Dismiss : NavigationEvent
        class Navigate(val request: NavigationRequest) : NavigationEvent
    }

    data class Button(val label: String?, val icon: Icon?, val action: Action)

    data class State(val title: String?, val buttons: List<Button>)

    private val mutableState = MutableLiveData<Event<NavigationEvent>>()
    private val requests: io.reactivex.rxjava3.subjects.BehaviorSubject<Request> = io.reactivex.rxjava3.subjects.BehaviorSubject.create()
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Every new request is recomputed into a State. For an item with action A and actions [null, B
     * (download), C], the buttons are [A, C]; when a primary action is present it comes first.
     */
    val state: LiveData<State> = requests.map { request ->
            val item = request.item

            /**
             * A missing title falls back to the description, so the title is null only when both
             * are.
             */
            val title = item.getItemTitle() ?: item.getItemDescription()

            val primaryButton = item.action?.let { action ->
                Button(action.label, action.icon, action)
            }

            // Downloads are left out of the contextual buttons
            val promotedActions = item.getActions()
                .filterNotNull()
                .filter { action ->
                    action.target.isSupported && action.target !is Target.Download
                }

            State(
                title,
                listOfNotNull(primaryButton, *promotedActions.map { Button(it.label, it.icon, it) }.toTypedArray())
            )
        }
        .toLiveData(disposables, true)

    val events: LiveData<Event<NavigationEvent>> = mutableState

    fun onRequest(request: Request) = requests.onNext(request)

    /**
     * Tags the click, then asks the host to open the action's target for this block's item.
     */
    fun onActionClicked(button: Button) {
        // A click that arrives before any onRequest is dropped, because there is no layout, block
        // or item to tag or navigate with.
        val request = requests.value ?: return
        layoutTaggingPlan.reportActionClick(request.Layout, request.block, request.item, button.action)
        // Tagging runs before the event is posted. Setting value directly means this must be
        // called on the main thread.
        mutableState.value = Event(NavigationEvent.Navigate(
            NavigationRequest.ContextualTargetRequest(button.action.target, request.block, request.item)))
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
