package observer

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Runs [onEvent] for the first value of [liveData], then stops observing it.
 */
class SingleEventObserver<T>(private val liveData: LiveData<T>, private val onEvent: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        liveData.removeObserver(this)
        onEvent(value)
    }
}
