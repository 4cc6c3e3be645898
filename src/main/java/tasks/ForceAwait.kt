package tasks

import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Waits for the task's end: its result, or its exception thrown; a cancelled task cancels the wait.
 */
suspend fun <T> Task<T>.forceAwait(): T = suspendCancellableCoroutine { continuation ->
    addOnCompleteListener { task ->
        val exception = task.exception
        if (task.isCanceled) continuation.cancel()
        else if (exception == null) continuation.resume(task.result) else continuation.resumeWithException(exception)
    }
}
