package parentalcode

import android.view.View
import android.widget.TextView
import com.obnomex.tornado.molecule.pairing.CodeInputView
import hu.welnovik.android.rtlmost.R

/**
 * The views of the cast parental code step. errorMessageTextView is the progress view that
 * takes the input's place while a code is checked.
 */
class CastParentalCodeDialogBinding(root: View) {
    val dialogParentalTitle: TextView = root.findViewById(R.id.parentalCode_title)
    val dialogParentalSubtitle: TextView = root.findViewById(R.id.parentalCode_message)
    val codeInputView: CodeInputView = root.findViewById(R.id.parentalCode)
    val errorMessageTextView: View = root.findViewById(R.id.progressBar)
}
