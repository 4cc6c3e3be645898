package app.media

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Wraps or replaces a context, such as an activity's base context.
 */
fun interface ContextInterceptor {
    fun intercept(context: Context): Context
}

/**
 * The interceptors that BaseActivity runs, in the order added, on its base context before
 * attaching it: each one receives the context that the previous one returned.
 */
object ContextInterceptors {
    val interceptors: MutableList<ContextInterceptor> = CopyOnWriteArrayList()
}
