package event

import androidx.lifecycle.Observer

/**
 * Observes a LiveData of [Event]s and hands each content to [onEventUnhandledContent] once only.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
