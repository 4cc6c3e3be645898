/*
 * Exposes one process-wide LifecycleOwner whose state changes only when callers pass events to
 * dispatchEvent, which forwards them to the registry.
 */
package app.lifecycle2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

object AppLifecycleOwner : LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    fun dispatchEvent(event: Lifecycle.Event) = lifecycleRegistry.handleLifecycleEvent(event)
}
