/*
 * Calls the wrapped function on every invoke, without caching the returned owner.
 */
package ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val provider: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
    override fun invoke() = provider()
}
