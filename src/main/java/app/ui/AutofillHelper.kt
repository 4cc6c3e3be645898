package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.autofill.AutofillManager

/** Helper object related to Android Autofill framework. */
object AutofillHelper {

    /**
     * Cancels the current autofill session if autofill is supported and enabled.
     * Does nothing below Android API level 26.
     */
    @SuppressLint("NewApi")
    fun Context.cancelAutofill() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // AutofillManager exists only from API 26. A missing service or disabled autofill
            // leaves the session untouched.
            getSystemService(AutofillManager::class.java)?.takeIf {
                it.isAutofillSupported && it.isEnabled
            }?.cancel()
        }
    }
}
