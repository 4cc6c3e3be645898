package app.premium.subscription

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provider of the ViewModelStore of the lazily resolved owner.
 */
internal class ViewModelStoreGetter(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    /**
     * The owner is resolved on the first read of the lazy value, not at construction.
     */
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
