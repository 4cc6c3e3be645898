package com.obnomex.shared.mobile.activity

import android.os.Bundle

/**
 * An activity that may have to wait for the app's initialization: [proceed] handles its deep link,
 * [continueCreate] carries on with its onCreate.
 */
interface Initializable {
    fun proceed()

    fun continueCreate(savedInstanceState: Bundle?)
}
