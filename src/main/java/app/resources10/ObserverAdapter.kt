package app.resources10

import androidx.lifecycle.Observer

/**
 * An Observer that hands each value to [function]. [kind] tells the call sites that share this
 * class apart; every kind behaves the same.
 */
class ObserverAdapter<T>(private val function: (T) -> Unit, val kind: Int) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
