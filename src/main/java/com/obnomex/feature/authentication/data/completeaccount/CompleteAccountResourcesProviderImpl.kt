/*
 * Binds CompleteAccountResourcesProvider to an implementation that holds a Context and adds no
 * members of its own.
 */
package com.obnomex.feature.authentication.data.completeaccount

import android.content.Context
import javax.inject.Inject

class CompleteAccountResourcesProviderImpl @Inject constructor(
    private val context: Context
) : CompleteAccountResourcesProvider
