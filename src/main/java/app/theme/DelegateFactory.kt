package app.theme

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * Returns an AlertDialog.Builder built for the given context.
 */
interface DelegateFactory {
    fun createFactory(context: Context): AlertDialog.Builder
}
