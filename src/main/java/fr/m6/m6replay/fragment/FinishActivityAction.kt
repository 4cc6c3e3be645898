/*
 * Closes the given activity whenever a dialog calls it.
 */
package fr.m6.m6replay.fragment

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity

class FinishActivityAction(
        private val activity: FragmentActivity
) : (DialogInterface) -> Unit {
    override fun invoke(p1: DialogInterface) {
        activity.finish()
    }
}
