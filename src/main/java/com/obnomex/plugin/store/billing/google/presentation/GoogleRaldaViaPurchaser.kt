/*
 * Holds an injected Android Context and implements the BillingPurchaser interface, imported here
 * as StoreBillingPurchaser.
 */
package com.obnomex.plugin.store.billing.google.presentation

import android.content.Context
import billing.BillingPurchaser as StoreBillingPurchaser
import javax.inject.Inject

class GoogleRaldaViaPurchaser @Inject constructor(val context: @JvmSuppressWildcards Context) : StoreBillingPurchaser {
    companion object
}
