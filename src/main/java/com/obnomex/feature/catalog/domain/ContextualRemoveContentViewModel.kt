package com.obnomex.feature.catalog.domain

import app.tasks2.FunctionMapper
import app.tasks2.FunctionWrapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.t_2
import app.lambda.LambdaCallbacks
import com.obnomex.component.layout.model.Item
import continuouswatching.RemovalResponseMapper
import app.subscriptions.h_2
import app.glue.LambdaAdapter
import javax.inject.Inject
import livedata.ResourceLiveData
import m60.f_2
import m60.j0_2
import m60.l0_2
import m60.p_2
import removal.RemovalErrorCallback
import removal.RemovalResultSupplier
import removal.RemovalSuccessAction
import s60.d_2
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ContextualRemoveContentViewModel @Inject constructor(
    private val removeFromContinuousWatchingUseCase: RemoveFromContinuousWatchingUseCase,
) : ViewModel() {

    /**
     * Callers push RemovedItem values here; each value drives one removal call.
     */
    val removeRequests: x60.c_2<RemovedItem> = x60.c_2()

    val removedItem: t_2<State>

    private val disposables: CompositeDisposable = CompositeDisposable()

    init {
        // Sends one call per item; the body maps only that contentId to true, e.g. {contentId:
        // true}.
        val removeItem = { removed: RemovedItem ->
            val useCase = removeFromContinuousWatchingUseCase
            val blockId = removed.blockId
            val item = removed.item
            val contentId = removed.contentId
            val server = useCase.server
            server.api.removeFromContinuousWatching(
                server.customerName,
                server.platformCode,
                mapOf(Pair(contentId, true)),
            )
                .o(LambdaAdapter(RemovalResponseMapper.INSTANCE, 9))
                .n(RemovalSuccessAction(useCase, blockId, item, contentId))
                .o(LambdaCallbacks(RemovalErrorCallback(useCase, contentId), 8))
                .A(RemovalResultSupplier.INSTANCE)
                .F()
        }
        val mapper = FunctionWrapper(removeItem, 6)
        e60.b_2.a(2, "bufferSize")
        // A scalar source is mapped directly; any other source is concatenated with a prefetch of 2
        val source: Any = removeRequests
        @Suppress("UNCHECKED_CAST")
        val removals: a60.m_2<State> = if (source is h_2<*>) {
            val value = (source as h_2<RemovedItem>).get()
            // A null scalar value never reaches mapper.
            if (value == null) {
                p_2.o as a60.m_2<State>
            } else {
                l0_2.b_2(value, mapper)
            }
        } else {
            f_2(removeRequests, mapper, 2, d_2.IMMEDIATE)
        }
        // Any Throwable reaching this mapper becomes State.Error, so failures are reported as
        // State values.
        val removedItemStream = j0_2(removals, FunctionMapper({ t: Throwable -> State.Error(t) }, 7))
            .B(State.Loading)
        // The stream is bound to disposables, the same holder onCleared acts on.
        this.removedItem = ResourceLiveData.toLiveData(
            removedItemStream,
            disposables,
            true,
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * contentId is the key sent to the server; blockId and item go only to the success action.
     */
    data class RemovedItem(
        val blockId: String,
        val item: Item,
        val contentId: String
    )

    /**
     * Error keeps the Throwable, so observers can decide what to show.
     */
    sealed class State {
        data class Error(val t: Throwable) : State()
        object Loading : State()
        object Success : State()
    }
}
