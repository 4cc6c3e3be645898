/*
 * Creates a DialogBuilder bound to a given Android Context.
 */
package app.ui2

import android.content.Context

interface ViewFactory {
    fun create(context: Context): DialogBuilder
}
