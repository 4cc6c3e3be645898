/*
 * Narrows an untyped owner producer to ViewModelStoreOwner, throwing ClassCastException on
 * mismatch.
 */
package app.premium.subscription

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProviderCast(
    private val owner: () -> Any,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = owner() as ViewModelStoreOwner
}
