/*
 * Cancels the current autofill session for this context, but only where the autofill service
 * exists, is supported and is enabled.
 */
package com.sollevia.common.autofill

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.autofill.AutofillManager

@SuppressLint("NewApi")
fun Context.cancelAutofill() {
    // AutofillManager exists only from API 26, so this check is what makes the NewApi suppression
    // hold.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        getSystemService(AutofillManager::class.java)?.let { autofillManager ->
            if (autofillManager.isAutofillSupported && autofillManager.isEnabled) {
                autofillManager.cancel()
            }
        }
    }
}
