package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.obnomex.component.layout.domain.core.model.Action
import com.obnomex.tornado.widget.AlertView

/**
 * A dialog that shows an [AlertView], which subclasses fill in onViewCreated. Its primary action
 * is handed on to whoever listens for [REQUEST_KEY]: the result holds the action under
 * [RESULT_ACTION] beside the dialog's own arguments.
 */
abstract class BaseAlertViewDialogFragment : DialogFragment() {

    /** The alert this dialog shows, while its view exists. */
    var alertView: AlertView? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AlertView(inflater.context).also { alertView = it }

    override fun onDestroyView() {
        super.onDestroyView()
        alertView = null
    }

    /** Shows the action on the primary button. */
    open fun observePrimaryAction(action: Action) {
        alertView?.setPrimaryAction(action.label, null, action.label)
    }

    /** Hands the action on with the dialog's arguments, then closes the dialog. */
    open fun onPrimaryActionClick(action: Action) {
        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_ACTION to action).apply { arguments?.let { putAll(it) } })
        dismiss()
    }

    companion object {
        const val REQUEST_KEY = "BaseAlertViewDialogFragment.REQUEST_KEY"
        const val RESULT_ACTION = "RESULT_ACTION"
    }
}
