/*
 * Shared singleton ViewFactory whose create returns a new AlertDialogBuilder for each given
 * context.
 */
package app.ui2

import android.content.Context

class DefaultViewFactory private constructor(): ViewFactory {
    override fun create(context: Context): DialogBuilder = AlertDialogBuilder(context)

    companion object {
        val instance = DefaultViewFactory()
    }
}
