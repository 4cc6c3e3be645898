package app.premium.subscription

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provider that casts the result of the wrapped producer to ViewModelStoreOwner.
 */
internal class OwnerCastProvider(
    private val owner: () -> Any,
) : () -> ViewModelStoreOwner {
    /**
     * The cast is unchecked: a non-owner result throws ClassCastException, and the producer runs
     * on every call.
     */
    override fun invoke(): ViewModelStoreOwner = owner() as ViewModelStoreOwner
}
