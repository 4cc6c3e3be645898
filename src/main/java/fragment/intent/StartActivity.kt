package fragment.intent

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Starts the activity that [intent] names from this fragment. An intent that no installed
 * application handles is ignored.
 */
fun Fragment.startActivitySafely(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // No application can open this intent
    }
}
