/*
 * Requests one runtime permission by wrapping it in a one-element array for the
 * multiple-permission intent, and answers true without launching when it is already granted.
 */
package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * An [ActivityResultContract] to request a permission to be granted by the user.
 */
class RequestPermission : ActivityResultContract<String, Boolean>() {

    override fun createIntent(context: Context, input: String) =
        RequestMultiplePermissions.createIntent(arrayOf(input))

    override fun getSynchronousResult(context: Context, input: String) =
        if (ContextCompat.checkSelfPermission(context, input) == PackageManager.PERMISSION_GRANTED) {
            ActivityResultContract.SynchronousResult(true)
        } else {
            null
        }

    override fun parseResult(resultCode: Int, intent: Intent?) =
        if (intent == null || resultCode != Activity.RESULT_OK) {
            false
        } else {
            // True when any returned grant code is PERMISSION_GRANTED; a missing result array, a
            // canceled result or a null intent yields false.
            intent.getIntArrayExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS)?.any {
                it == PackageManager.PERMISSION_GRANTED
            } ?: false
        }
}
