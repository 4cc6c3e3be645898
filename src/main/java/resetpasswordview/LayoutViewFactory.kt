/*
 * Inflates a LayoutView under a parent; the LayoutView exposes its root View and lets callers set
 * the displayed child and the message text.
 */
package resetpasswordview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

interface LayoutViewFactory {

    interface LayoutView {
        fun setDisplayedChild(displayedChild: Int)
        fun setMessage(message: String)

        val view: View
    }

    fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): LayoutView
}
