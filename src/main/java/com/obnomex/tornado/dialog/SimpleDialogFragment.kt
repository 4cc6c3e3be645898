/*
 * Shows an alert dialog whose title, icon, message, up to three buttons and optional text field
 * all come from the fragment's argument bundle. onCreate injects fields from the application's
 * Toothpick scope and reads the cancelable flag. onCreateDialog runs after it, builds the dialog
 * and registers the fragment as its show listener. The callback listener is found on attach and
 * dropped on detach, and onShow moves focus to the button named in the arguments.
 */
package com.obnomex.tornado.dialog

import alert.DialogBuilder

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment

import com.obnomex.tornado.dialog.SimpleDialogFragment.Builder.ButtonType
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

import fr.m6.m6replay.helper.AlertDialogBuilderFactory
import dialogs.ButtonClickListener
import dialogs.Listener
import dialogs.ViewHolder

import androidx.core.content.ContextCompat as DrawableLoader

import javax.inject.Inject

import hu.welnovik.android.rtlmost.R

import toothpick.Scope
import toothpick.Toothpick
import attribution.util.ThemeUtils
import app.view.hideKeyboard


/**
 * Implements the show listener itself so that onCreateDialog can hand this instance to the built
 * dialog.
 */
@Instrumented
class SimpleDialogFragment : AppCompatDialogFragment(), DialogInterface.OnShowListener, TraceFieldInterface {

    class Builder {
        enum class ButtonType {
            POSITIVE, NEGATIVE, NEUTRAL
        }
    }

    /**
     * Filled by the member injector during onCreate; being lateinit, reading it before then
     * throws.
     */
    @Inject
    lateinit var alertDialogBuilderFactory: AlertDialogBuilderFactory

    /**
     * Set in onAttach and cleared in onDetach; stays null when neither the target fragment nor the
     * context implements Listener, and callbacks are then skipped.
     */
    private var listener: Listener? = null
    /**
     * Non-null only while a dialog with a text field exists; onDestroyView clears it.
     */
    private var viewHolder: ViewHolder? = null

    override fun _nr_setTrace(trace: Trace) {
    }

    /**
     * Prefers the literal string under the first key, else resolves the resource id under the
     * second. A missing id defaults to -1 and any id not above 0 gives null, so with neither key
     * set the caller gets null.
     */
    private fun getStringArgument(bundle: Bundle, stringThKey: String, stringResIdKey: String): String? {
        return bundle.getString(stringThKey)
                ?: bundle.getInt(stringResIdKey, -1).takeIf { it > 0 }?.let { getString(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The target fragment wins over the host context when both implement Listener.
        listener = targetFragment as? Listener ?: context as? Listener
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val arguments = arguments
        if (arguments != null) {
            listener?.let {
                arguments.getBundle(ARGS_EXTRAS)
                it.onDialogCancelled(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("SimpleDialogFragment")
        try {
            TraceMachine.enterMethod(null, "SimpleDialogFragment#onCreate", null)
        } catch (e: NoSuchFieldError) {
            TraceMachine.enterMethod(null, "SimpleDialogFragment#onCreate", null)
        }
        super.onCreate(savedInstanceState)
        // Injection must finish here, since onCreateDialog runs later and reads the injected
        // factory.
        Toothpick.openScope(requireActivity().application).let { appScope: Scope ->
            Toothpick.inject(this, appScope)
        }
        // Without the flag the dialog cannot be cancelled; requireArguments throws if the fragment
        // was given no arguments.
        isCancelable = requireArguments().getBoolean(ARGS_CANCELABLE, false)

        TraceMachine.exitMethod()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Fails early when the builder factory has not been injected
        alertDialogBuilderFactory
        val builder = DialogBuilder(requireContext())

        requireArguments().let { arguments ->
            var title = getStringArgument(arguments, ARGS_TITLE, ARGS_TITLE_RES_ID)
            val iconResId = arguments.getInt(ARGS_ICON_RES_ID, -1).takeIf { it > 0 }
            // With an icon but a null or empty title, a single space is passed instead, so the
            // title set next to the icon is never empty.
            if (iconResId != null) {
                title = if (title.isNullOrEmpty()) " " else title
            }
            builder.setTitle(title)
            iconResId?.let {
                builder.setIcon(
                    DrawableLoader.getDrawable(requireContext(), iconResId)?.mutate()?.apply {
                        val themeColor = ThemeUtils.getColorPrimary(builder.context.theme)
                        this.colorFilter = PorterDuffColorFilter(themeColor, PorterDuff.Mode.SRC_IN)
                    }
                )
            }
            builder.setMessage(getStringArgument(arguments, ARGS_MESSAGE, ARGS_MESSAGE_RES_ID))
            // A button is added only when its text resolves, so a dialog built with no button
            // arguments has no buttons.
            val positiveButtonText = getStringArgument(arguments, ARGS_POSITIVE_BUTTON_TEXT, ARGS_POSITIVE_BUTTON_TEXT_RES_ID)
            val negativeButtonText = getStringArgument(arguments, ARGS_NEGATIVE_BUTTON_TEXT, ARGS_NEGATIVE_BUTTON_TEXT_RES_ID)
            val neutralButtonText = getStringArgument(arguments, ARGS_NEUTRAL_BUTTON_TEXT, ARGS_NEUTRAL_BUTTON_TEXT_RES_ID)
            // Listener kinds: 0 positive, 1 negative, 2 neutral
            if (positiveButtonText != null) {
                builder.setPositiveButton(positiveButtonText, ButtonClickListener(this, 0))
            }
            if (negativeButtonText != null) {
                builder.setNegativeButton(negativeButtonText, ButtonClickListener(this, 1))
            }
            if (neutralButtonText != null) {
                builder.setNeutralButton(neutralButtonText, ButtonClickListener(this, 2))
            }

            if (arguments.getBoolean(ARGS_EDIT_TEXT, false)) {
                LayoutInflater.from(requireContext()).inflate(R.layout.simpledialog_edittext, null).let { v ->
                    builder.setView(v)
                    viewHolder = ViewHolder(v)
                    // The hint is set only when one of its two keys resolves.
                    getStringArgument(requireArguments(), ARGS_EDIT_TEXT_HINT, ARGS_EDIT_TEXT_HINT_RES_ID)?.let { hint ->
                        viewHolder?.editText?.hint = hint
                    }
                }
            }
        }

        // Without this registration onShow would never run and no button would get focus.
        return builder.create().apply {
            setOnShowListener(this@SimpleDialogFragment)
        }
    }

    override fun onDestroyView() {
        // Hides the keyboard while the text field is still reachable, before the reference is
        // cleared.
        viewHolder?.editText?.let {
            it.hideKeyboard()
        }
        viewHolder = null
        super.onDestroyView()
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onShow(dialog: DialogInterface) {
        // A missing key or a value that is not a ButtonType gives null and returns early, leaving
        // focus where the dialog put it.
        val buttonToRequestFocus = when (requireArguments().get(ARGS_REQUEST_FOCUS_BUTTON_TYPE) as? ButtonType) {
            ButtonType.POSITIVE -> DialogInterface.BUTTON_POSITIVE
            ButtonType.NEGATIVE -> DialogInterface.BUTTON_NEGATIVE
            ButtonType.NEUTRAL -> DialogInterface.BUTTON_NEUTRAL
            null -> return
        }
        // Focus is requested only on an AlertDialog; the chain stops if any step yields null.
        dialog.takeIf { it is AlertDialog }
            ?.let { it as AlertDialog }
            ?.getButton(buttonToRequestFocus)
            ?.requestFocus()
    }

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Each key's string equals its constant name; text parts use paired literal and resource
         * id keys, read together by getStringArgument.
         */
        private const val ARGS_EXTRAS = "ARGS_EXTRAS"
        private const val ARGS_CANCELABLE = "ARGS_CANCELABLE"
        private const val ARGS_TITLE = "ARGS_TITLE"
        private const val ARGS_TITLE_RES_ID = "ARGS_TITLE_RES_ID"
        private const val ARGS_ICON_RES_ID = "ARGS_ICON_RES_ID"
        private const val ARGS_MESSAGE = "ARGS_MESSAGE"
        private const val ARGS_MESSAGE_RES_ID = "ARGS_MESSAGE_RES_ID"
        private const val ARGS_POSITIVE_BUTTON_TEXT = "ARGS_POSITIVE_BUTTON_TEXT"
        private const val ARGS_POSITIVE_BUTTON_TEXT_RES_ID = "ARGS_POSITIVE_BUTTON_TEXT_RES_ID"
        private const val ARGS_NEGATIVE_BUTTON_TEXT = "ARGS_NEGATIVE_BUTTON_TEXT"
        private const val ARGS_NEGATIVE_BUTTON_TEXT_RES_ID = "ARGS_NEGATIVE_BUTTON_TEXT_RES_ID"
        private const val ARGS_NEUTRAL_BUTTON_TEXT = "ARGS_NEUTRAL_BUTTON_TEXT"
        private const val ARGS_NEUTRAL_BUTTON_TEXT_RES_ID = "ARGS_NEUTRAL_BUTTON_TEXT_RES_ID"
        private const val ARGS_EDIT_TEXT = "ARGS_EDIT_TEXT"
        private const val ARGS_EDIT_TEXT_HINT = "ARGS_EDIT_TEXT_HINT"
        private const val ARGS_EDIT_TEXT_HINT_RES_ID = "ARGS_EDIT_TEXT_HINT_RES_ID"
        private const val ARGS_REQUEST_FOCUS_BUTTON_TYPE = "ARGS_REQUEST_FOCUS_BUTTON_TYPE"
    }
}
