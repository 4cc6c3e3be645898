package com.obnomex.plugin.salesforce.push

import android.os.Bundle

/** Hands a received push to the SDK's push manager, on the thread that runs it. */
class DispatchRunnable(private val solution: SalesforcePushSolution, private val bundle: Bundle) : Runnable {
    override fun run() {
        solution.pushMessageManager?.handleMessage(bundle)
    }
}
