/*
 * Provides an app-wide LifecycleOwner whose registry starts INITIALIZED and reaches CREATED only
 * when notifyApplicationCreationFinished is called, so observers can react to that point.
 */
package fr.m6.m6replay.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

object ApplicationLifecycleManager: LifecycleOwner {
    private val lifeCycleRegistry = LifecycleRegistry(this)

    fun notifyApplicationCreationFinished() {
        lifeCycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override val lifecycle: Lifecycle
        get() = lifeCycleRegistry
}
