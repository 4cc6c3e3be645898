/*
 * Returns the ViewModelStore of a lazily resolved owner; the Lazy resolves the owner on the first
 * invoke and reuses it afterwards.
 */
package ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke() = owner.value.viewModelStore
}
