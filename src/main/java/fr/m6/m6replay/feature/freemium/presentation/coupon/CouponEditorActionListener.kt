/*
 * Submits the coupon when the keyboard's done action, or an action with none specified such as
 * Enter, is used in the code field.
 */
package fr.m6.m6replay.feature.freemium.presentation.coupon

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class CouponEditorActionListener(
        private val holder: BririToFragmentDelegate.ViewHolder,
        private val delegate: BririToFragmentDelegate,
        private val view: View
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            val code = holder.editText.text.toString()
            // A null event means a soft keyboard action. For key events only the down press
            // submits, so one Enter does not submit twice, while both halves are still consumed.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) delegate.submitCouponCodeAndHideKeyboard(view, code)

            return true
        }

        return false
    }
}
