/*
 * Turns removal requests pushed on removeRequests into a LiveData of State. Loading comes first,
 * then one Success or Error for each request. Each request posts a one-entry map to the
 * continuous-watching API through the use case's server, and a non-successful response counts as
 * an HttpException. On success it sends a ShowTitle side effect for the request's block and item.
 */
package com.obnomex.feature.catalog.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.obnomex.component.layout.model.Item
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import itemsideeffect.ShowTitle
import javax.inject.Inject
import livedata.toLiveData
import retrofit2.HttpException

class ContextualRemoveContentViewModel @Inject constructor(
    private val removeFromContinuousWatchingUseCase: RemoveFromContinuousWatchingUseCase,
) : ViewModel() {

    /**
     * A PublishSubject does not replay, so a request pushed while nothing is subscribed is lost.
     */
    val removeRequests: PublishSubject<RemovedItem> = PublishSubject.create()

    val removedItem: LiveData<State>

    private val disposables: CompositeDisposable = CompositeDisposable()

    init {
        // Builds one Observable per request that emits Success after the server accepts the
        // removal. A failed call or a non-2xx response, such as 404, ends it with an error, and
        // the side effect is skipped. The body sent is a single map entry, for example "abc" to
        // true for contentId "abc".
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
                .flatMapCompletable { response -> if (response.isSuccessful) Completable.complete() else Completable.error(HttpException(response)) }
                // The shown layouts drop the removed item from its block.
                .doOnComplete { useCase.layoutSideEffectConsumer.onSideEffect(ShowTitle(blockId, item)) }
                .toSingle<State> { State.Success }
                .toObservable()
        }
        // Removals run one after another, in the order they were pushed.
        val removals: Observable<State> = removeRequests.concatMap { removeItem(it).onErrorReturn { t: Throwable -> State.Error(t) } }
        // Errors are already mapped inside concatMap, so one failed removal does not end the
        // stream and later requests still run. This outer handler turns any error that still
        // reaches it into a last Error, and the stream completes after it.
        val removedItemStream = removals.onErrorReturn { t: Throwable -> State.Error(t) }
            .startWithItem(State.Loading)
        this.removedItem = removedItemStream.toLiveData(
            disposables,
            true,
        )
    }

    /**
     * Releases the subscriptions collected in disposables when the view model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * contentId is the key sent to the API. blockId and item are used only for the ShowTitle side
     * effect after a successful removal.
     */
    data class RemovedItem(
        val blockId: String,
        val item: Item,
        val contentId: String
    )

    /**
     * A request that fails yields Error with its throwable. Loading is emitted once at the start,
     * not again before each request.
     */
    sealed class State {
        data class Error(val t: Throwable) : State()
        object Loading : State()
        object Success : State()
    }
}
