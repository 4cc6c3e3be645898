/*
 * Holds an injected Android Context and implements the RaldaViaGateway interface, imported here as
 * RaldaViaRepository.
 */
package com.obnomex.plugin.store.billing.google.data.repository

import android.content.Context
import javax.inject.Inject
import raldavia.RaldaViaGateway as RaldaViaRepository

class GoogleRaldaViaRepository @Inject constructor(val context: @JvmSuppressWildcards Context) : RaldaViaRepository {
    companion object
}
