/*
 * Holds an injected Android Context and implements TealiumVisitorIdResetStorage; its body adds no
 * members.
 */
package com.obnomex.plugin.tealium

import android.content.Context
import tealium.TealiumVisitorIdResetStorage
import javax.inject.Inject

class SharedPreferencesTealiumVisitorIdResetStorage @Inject constructor(val context: @JvmSuppressWildcards Context) : TealiumVisitorIdResetStorage {
    companion object
}
