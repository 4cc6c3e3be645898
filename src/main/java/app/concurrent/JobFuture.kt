package app.concurrent

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import androidx.work.impl.utils.futures.SettableFuture

/**
 * Exposes a [Job] as a [ListenableFuture] backed by a settable future.
 */
class JobFuture<R : Any?>(
    val job: Job,
    private val underlying: SettableFuture<R> = SettableFuture.create()
) : ListenableFuture<R> {
    override fun addListener(listener: Runnable?, executor: Executor?) =
        underlying.addListener(listener, executor)

    override fun isCancelled(): Boolean = underlying.isCancelled

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean =
        underlying.cancel(mayInterruptIfRunning)

    override fun isDone(): Boolean = underlying.isDone

    override fun get(): R = underlying.get()

    override fun get(timeout: Long, unit: TimeUnit?): R = underlying.get(timeout, unit)

    init {
        // Nothing here sets a result, so after normal completion the future must already hold one.
        job.invokeOnCompletion { throwable ->
            if (throwable == null) {
                // Throws IllegalArgumentException inside the completion handler if the job ended
                // before the future was settled.
                require(underlying.isDone)
            } else if (throwable is CancellationException) {
                // Cancel the underlying future when the job is cancelled
                underlying.cancel(true)
            } else {
                // Propagate the throwable's cause when it has one, otherwise the throwable itself
                underlying.setException(throwable.cause ?: throwable)
            }
        }
    }
}
