// Stand-in for androidx.datastore's RxJava 3 front (androidx.datastore:datastore-rxjava3,
// androidx.datastore.rxjava3.RxDataStore), which no registry here serves: an RxJava view over a
// real DataStore, run in the given coroutine scope.
package androidx.datastore.rxjava3

import androidx.datastore.core.DataStore
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.rx3.asFlowable
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle

class RxDataStore<T : Any> private constructor(
    private val delegateDataStore: DataStore<T>,
    private val scope: CoroutineScope,
) : Disposable {

    /** The stored data, then each new value as it is written. */
    fun data(): Flowable<T> = delegateDataStore.data.asFlowable(scope.coroutineContext.minusKey(Job))

    /** Writes transform's answer for the current data, one write at a time; emits the new data. */
    fun updateDataAsync(transform: Function<T, Single<T>>): Single<T> =
        rxSingle(scope.coroutineContext.minusKey(Job)) {
            delegateDataStore.updateData { transform.apply(it).await() }
        }

    override fun dispose() = scope.cancel()

    override fun isDisposed(): Boolean = !scope.isActive

    companion object {
        @JvmStatic
        fun <T : Any> create(delegateDataStore: DataStore<T>, scope: CoroutineScope): RxDataStore<T> =
            RxDataStore(delegateDataStore, scope)
    }
}
