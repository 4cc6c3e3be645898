package fr.m6.m6replay.feature.operator

import androidx.appcompat.app.AppCompatActivity

/**
 * Host of the operator resolution steps, written from what `OperatorResolutionErrorFragment` calls on it: relaunch the
 * detection, and hear that the user started an action (the fragment's `action_intent`).
 */
abstract class OperatorResolutionActivity : AppCompatActivity() {
    abstract fun startDetection()

    abstract fun onActionStarted(action: String)
}
