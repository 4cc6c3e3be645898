/*
 * Handles the outcome of a parental code check for a CastParentalCodeDialog, as a function object
 * taking a Result<Unit>. On success it dispatches a result built from the dialog's original target
 * and castable content. Either way, it replaces the progress bar with the code input again. On
 * failure it shows a message chosen by the exception type.
 */
package app.cast.dialog

import android.view.View
import fr.m6.m6replay.feature.cast.widget.dialog.CastParentalCodeDialog
import fr.m6.m6replay.feature.parentalcontrol.data.exception.InvalidParentalCodeException
import fr.m6.m6replay.feature.parentalcontrol.data.exception.ParentalCodeRetryLimitException
import hu.welnovik.android.rtlmost.R
import textview.TextViewUtils
import attribution.util.ThemeUtils

class ParentalCodeResultHandler(
  private val dialog: CastParentalCodeDialog
) : (Result<Unit>) -> Unit {
  override fun invoke(result: Result<Unit>) {
    // exceptionOrNull is null exactly when the result is a success, so at most one of the two
    // blocks below runs.
    val exception = result.exceptionOrNull()

    if (result.isSuccess) {
      TextViewUtils.dispatchResult(
        dialog,
        ThemeUtils.createResult(dialog.originalTarget, dialog.castableContent)
      )

      dialog.viewHolder?.run {
        progressBar.visibility = View.GONE
        codeInput.visibility = View.VISIBLE
      }
    }

    if (exception != null) {
      dialog.viewHolder?.run {
        progressBar.visibility = View.GONE
        codeInput.visibility = View.VISIBLE
      }

      // The retry-limit and invalid-code errors each add a second line: the recovery message
      // formatted with the domainNameWebSite config value. Any other exception shows only the
      // generic error.
      when (exception) {
        is ParentalCodeRetryLimitException -> {
          dialog.displayMessage(
            "${
              dialog.getString(
                R.string.parentalControl_retryLimit_error
              )
            }\n${String.format(
              dialog.getString(R.string.parentalControl_recover_message),
              dialog.config.get("domainNameWebSite")
            )}"
          )
        }

        is InvalidParentalCodeException -> {
          dialog.displayMessage(
            "${
              dialog.getString(
                R.string.parentalControl_invalidCode_error
              )
            }\n${String.format(
              dialog.getString(R.string.parentalControl_recover_message),
              dialog.config.get("domainNameWebSite")
            )}"
          )
        }

        else -> dialog.displayMessage(
          dialog.getString(R.string.parentalControl_generic_error)
        )
      }
    }
  }
}
