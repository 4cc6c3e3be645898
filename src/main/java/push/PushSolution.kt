package push

import android.os.Bundle
import app.intent.NewIntentListener

/**
 * A push provider: gets the push settings and intents as a [NewIntentListener], and the pushes
 * that the app receives.
 */
interface PushSolution : NewIntentListener {
    fun onPushReceived(from: String, pushContent: Bundle?)
}
