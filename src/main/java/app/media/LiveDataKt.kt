/*
 * Lets a callback receive only the first value a LiveData delivers, because the wrapper
 * unregisters itself before calling it.
 */
package app.media

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: (T) -> Unit) {
  observe(
    owner,
    object : Observer<T> {
      override fun onChanged(o: T) {
        this@observeOnce.removeObserver(this)
        observer(o)
      }
    }
  )
}
