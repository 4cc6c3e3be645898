/*
 * Shows an update prompt whose title, message, optional action URI and skippable flag come from
 * the arguments built by `make`. The positive button appears only when a URI is present, and the
 * skip button only when the prompt is skippable. Skipping, or cancelling a skippable dialog,
 * notifies the target fragment or else the hosting activity through `UpdaterDialogListener`.
 * Cancelling a non-skippable dialog finishes the activity. `onCreate` is wrapped in tracing calls
 * and takes the dialog builder factory from the application injection scope.
 */
package fr.m6.m6replay.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import app.ui2.ViewFactory
import fr.m6.m6replay.helper.UpdateCheckResult
import hu.welnovik.android.rtlmost.R
import toothpick.Toothpick

@Instrumented
class UpdaterDialogFragment : DialogFragment(), TraceFieldInterface {

    companion object {

        /**
         * Copies the content into arguments so the dialog can rebuild itself from its bundle after
         * being recreated.
         */
        fun make(updaterDialogContent: UpdateCheckResult.UpdaterDialogContent): UpdaterDialogFragment {

            val title = updaterDialogContent.title
            val message = updaterDialogContent.message
            val actionUri = updaterDialogContent.actionUri
            val skippable = updaterDialogContent.isSkippable

            return UpdaterDialogFragment().apply {
                arguments = bundleOf(
                        ARGS_TITLE to title,
                        ARGS_MESSAGE to message,
                        ARGS_ACTION_URI to actionUri,
                        ARGS_SKIPPABLE to skippable
                )
            }
        }
    }

    /**
     * Implemented by whoever must hear that the update was skipped; `BaseSplashFragment2` uses it
     * to finish its update check.
     */
    interface UpdaterDialogListener {
        fun onUpdateSkipped()
    }

    private lateinit var legacyAlertDialogBuilderFactory: ViewFactory

    // Required by TraceFieldInterface; the trace is not kept
    override fun _nr_setTrace(trace: Trace) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // If `enterMethod` throws `NoSuchFieldError`, it is called once more with the same values.
        TraceMachine.startTracing("UpdaterDialogFragment")
        try {
            TraceMachine.enterMethod(
                    null,
                    "UpdaterDialogFragment#onCreate",
                    null
            )
        } catch (error: NoSuchFieldError) {
            TraceMachine.enterMethod(
                    null,
                    "UpdaterDialogFragment#onCreate",
                    null
            )
        }
        super.onCreate(savedInstanceState)

        // Must be set before `onCreateDialog`, which uses it to build the dialog.
        legacyAlertDialogBuilderFactory =
                Toothpick.openScope(requireActivity().application)
                        .getInstance(ViewFactory::class.java)

        TraceMachine.exitMethod()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()

        val builder = legacyAlertDialogBuilderFactory.create(requireContext())
                .setTitle(arguments.getString(ARGS_TITLE))
                .setMessage(arguments.getString(ARGS_MESSAGE))

        // With no action URI, the dialog has no update button.
        arguments.getParcelable<Uri>(ARGS_ACTION_URI)?.run {
            builder.setPositiveButton(R.string.all_update_ok, ProgramInfoUriClickListener(this, this@UpdaterDialogFragment))
        }

        // A missing skippable flag reads as false, so no skip button is shown.
        if (requireArguments().getBoolean(ARGS_SKIPPABLE)) {
            builder.setNegativeButton(R.string.all_updateSkip) { _, _ -> notifyUpdateSkipped() }
        }

        return builder.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        // Without a skip option, backing out of the prompt leaves the app instead of continuing.
        if (requireArguments().getBoolean(ARGS_SKIPPABLE, false)) {
            // The update is skippable
            notifyUpdateSkipped()
        } else {
            // The user hits the back button: we must exit the app
            requireActivity().finish()
        }
    }

    private fun notifyUpdateSkipped() {
        val targetFragment = targetFragment
        val targetActivity = activity
        // The target fragment takes precedence over the activity; if neither implements the
        // listener, the skip is not reported.
        val listener = when {
            targetFragment is UpdaterDialogListener -> targetFragment
            targetActivity is UpdaterDialogListener -> targetActivity
            else -> null
        }
        listener?.onUpdateSkipped()
    }
}

private const val ARGS_TITLE = "ARGS_TITLE"
private const val ARGS_MESSAGE = "ARGS_MESSAGE"
private const val ARGS_ACTION_URI = "ARGS_ACTION_URI"
private const val ARGS_SKIPPABLE = "ARGS_SKIPPABLE"
/**
 * Internal so `BaseSplashFragment2` can find and dismiss an existing dialog by this tag.
 */
internal const val TAG_UPDATER_DIALOG = "TAG_UPDATER_DIALOG"
