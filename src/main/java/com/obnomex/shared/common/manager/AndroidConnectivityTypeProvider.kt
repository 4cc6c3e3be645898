/*
 * Declares a ConnectivityTypeProvider whose constructor takes a Context without storing it.
 */
package com.obnomex.shared.common.manager

import android.content.Context
import app.policy.ConnectivityTypeProvider
import javax.inject.Inject

class AndroidConnectivityTypeProvider @Inject constructor(
    context: Context
) : ConnectivityTypeProvider
