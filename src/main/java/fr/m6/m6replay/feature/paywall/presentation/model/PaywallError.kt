/*
 * Kinds of paywall failure, each tied to the string resource for its message: one for bundle pack
 * lists, one for store pack lists.
 */
package fr.m6.m6replay.feature.paywall.presentation.model

import androidx.annotation.StringRes
import hu.welnovik.android.rtlmost.R

enum class PaywallError(@StringRes val messageResId: Int) {
    BUNDLE_PACK_LIST(R.string.paywall_bundlePackList_error),
    STORE_PACK_LIST(R.string.paywall_storePackList_error_android)
}
