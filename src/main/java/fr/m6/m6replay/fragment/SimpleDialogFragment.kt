/*
 * Alert dialog fragment set up entirely from its arguments Bundle: title, icon, message, up to
 * three buttons, an optional edit text with a hint, and which button takes focus. Builder writes
 * those arguments and can attach a target fragment; onAttach then takes the listener from the
 * target fragment or, failing that, from the host context. onCreate injects the dialog builder
 * factory before onCreateDialog uses it. Each text is read first as a literal string and then as a
 * resource id, and a cancel is reported to the listener with the extras Bundle.
 */
package fr.m6.m6replay.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.theme.DelegateFactory
import com.newrelic.agent.android.tracing.TraceMachine
import dialogs.DialogActionClickListener
import dialogs.DialogDismissClickListener
import javax.inject.Inject
import app.resources4.LayoutResources as PremiumOffersLayouts
import hu.welnovik.android.rtlmost.R
import attribution.util.ThemeUtils
import toothpick.Toothpick
import app.view.hideKeyboard

/**
 * An alert dialog fragment that is easy to configure.
 *
 *
 * The target fragment (if not null) must implement the [Listener] interface.
 */
class SimpleDialogFragment : AppCompatDialogFragment(), DialogInterface.OnShowListener {
    /**
     * Filled in onCreate from the application scope; onCreateDialog needs it, so it must be
     * injected before the dialog is created.
     */
    @Inject
    lateinit var alertDialogBuilderFactory: DelegateFactory

    /**
     * Set in onAttach and cleared in onDetach, so it is null outside that window or when neither
     * the target fragment nor the context implements Listener.
     */
    @JvmField var listener: Listener? = null

    /**
     * Holds a value only when ARGS_EDIT_TEXT is true, from onCreateDialog until onDestroyView.
     */
    private var editTextHolder: EditTextHolder? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The target fragment wins; the context is tried only when the target is null or does not
        // implement Listener.
        listener = targetFragment as? Listener ?: context as? Listener
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val args = arguments
        // Cancel is reported only when arguments exist and a listener is attached; the extras are
        // null if setExtras was never called.
        if (args != null && listener != null) {
            listener!!.onDialogCancel(this, args.getBundle(ARGS_EXTRAS))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("SimpleDialogFragment")
        TraceMachine.enterMethod(null, "SimpleDialogFragment#onCreate", null)
        super.onCreate(savedInstanceState)

        val scope = Toothpick.openScope(requireActivity().application)
        Toothpick.inject(this, scope)

        // A missing key reads as false, which makes the dialog non-cancelable by default.
        isCancelable = requireArguments().getBoolean(ARGS_CANCELABLE, false)
        TraceMachine.exitMethod()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = alertDialogBuilderFactory.createFactory(requireContext())
        val args = requireArguments()

        val title = getTextOrResource(
                args, ARGS_TITLE, ARGS_TITLE_RES_ID
        )
        // -1 marks an absent icon; only positive ids count as present.
        val iconResId = args.getInt(ARGS_ICON_RES_ID, -1)

        // A single space keeps the title non-empty, so the title area that holds the icon is still
        // shown.
        if (iconResId > 0 && title.isNullOrEmpty()) {
            builder.setTitle(" ")
        } else {
            builder.setTitle(title)
        }

        if (iconResId > 0) {
            // mutate() keeps the colour filter off other users of the same drawable resource;
            // SRC_IN tints the icon shape with the theme's primary colour.
            val icon = androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), iconResId)?.mutate()?.apply {
                colorFilter = PorterDuffColorFilter(
                    ThemeUtils.getColorPrimary(
                        builder.context.theme
                    ),
                    PorterDuff.Mode.SRC_IN
                )
            }
            builder.setIcon(icon)
        }

        builder.setMessage(getTextOrResource(args, ARGS_MESSAGE, ARGS_MESSAGE_RES_ID))

        val positiveButtonText = getTextOrResource(
                args, ARGS_POSITIVE_BUTTON_TEXT, ARGS_POSITIVE_BUTTON_TEXT_RES_ID
        )
        val negativeButtonText = getTextOrResource(
                args, ARGS_NEGATIVE_BUTTON_TEXT, ARGS_NEGATIVE_BUTTON_TEXT_RES_ID
        )
        val neutralButtonText = getTextOrResource(
                args, ARGS_NEUTRAL_BUTTON_TEXT, ARGS_NEUTRAL_BUTTON_TEXT_RES_ID
        )
        // A button is added only when its text resolves to non-null, so an empty string still
        // creates a blank button.
        if (positiveButtonText != null) {
            builder.setPositiveButton(positiveButtonText, DialogDismissClickListener(this, 2))
        }
        if (negativeButtonText != null) {
            builder.setNegativeButton(negativeButtonText, DialogActionClickListener(this, 2))
        }
        if (neutralButtonText != null) {
            builder.setNeutralButton(neutralButtonText, DialogActionClickListener(this, 2))
        }

        // The view is inflated without a parent because the dialog supplies the container when it
        // calls setView.
        if (args.getBoolean(ARGS_EDIT_TEXT, false)) {
            val editTextView = LayoutInflater.from(requireContext())
                    .inflate(PremiumOffersLayouts.simpledialog_edittext, null)
            builder.setView(editTextView)
            editTextHolder = EditTextHolder( editTextView)

            val hint = getTextOrResource(args, ARGS_EDIT_TEXT_HINT, ARGS_EDIT_TEXT_HINT_RES_ID)
            if (hint != null) {
                editTextHolder?.editText?.hint = hint
            }
        }

        val dialog = builder.create()
        // Focus is requested in onShow because AlertDialog buttons are only ready once the dialog
        // is shown.
        dialog.setOnShowListener(this)
        return dialog
    }

    /**
     * Dropping the holder here also matters because the holder is only recreated when
     * onCreateDialog runs again.
     */
    override fun onDestroyView() {
        // Hiding the keyboard and dropping the holder leaves no reference to the destroyed view.
        editTextHolder?.editText.hideKeyboard()
        editTextHolder = null
        super.onDestroyView()
    }

    override fun onDetach() {
        // Clearing the listener stops the fragment from holding the old context or target after it
        // is detached.
        listener = null
        super.onDetach()
    }

    override fun onShow(dialogInterface: DialogInterface) {
        // The value is read with Bundle.get and compared with the enum constants; if it is missing
        // or of any other value, no focus is requested.
        when (requireArguments()[ARGS_REQUEST_FOCUS_BUTTON_TYPE]) {
            Builder.ButtonType.POSITIVE -> {
                (dialogInterface as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.requestFocus()
            }
            Builder.ButtonType.NEGATIVE -> {
                (dialogInterface as? AlertDialog)?.getButton(AlertDialog.BUTTON_NEGATIVE)?.requestFocus()
            }
            Builder.ButtonType.NEUTRAL -> {
                (dialogInterface as? AlertDialog)?.getButton(AlertDialog.BUTTON_NEUTRAL)?.requestFocus()
            }
            else -> Unit
        }
    }

    /**
     * Returns the literal text if present, otherwise the string for a positive resource id,
     * otherwise null. For example, text "" returns "" without looking at the id, while no text and
     * id 0 returns null.
     */
    private fun getTextOrResource(args: Bundle, textKey: String, resIdKey: String): String? {
        var string = args.getString(textKey)
        if (string != null) {
            return string
        }
        val resId = args.getInt(resIdKey, -1)
        if (resId > 0) {
            string = getString(resId)
        }
        return string
    }

    private class EditTextHolder(view: View) {
        /**
         * The inflated layout must contain this id; the non-null type throws during construction
         * if the view is not found.
         */
        val editText: EditText = view.findViewById(R.id.editText_simpleDialogFragment)
    }

    interface Listener {
        fun onDialogPositive(dialog: DialogFragment, extras: Bundle?)

        fun onDialogNegative(dialog: DialogFragment)

        fun onDialogNeutral(dialog: DialogFragment, extras: Bundle?)

        fun onDialogCancel(dialog: DialogFragment, extras: Bundle?)
    }

    /**
     * Collects arguments in a Bundle created lazily on the first setter call and hands them to the
     * fragment in build().
     */
    class Builder {
        var targetFragment: Fragment? = null
        var arguments: Bundle? = null
            private set

        private fun getOrCreateArguments(): Bundle {
            var args = arguments
            if (args == null) {
                args = Bundle()
                arguments = args
            }
            return args
        }

        /**
         * A null target is allowed, and then onAttach falls back to the context as listener.
         */
        fun build(): SimpleDialogFragment {
            if (targetFragment != null && targetFragment !is Listener) {
                throw RuntimeException("Target Fragment must implement listener")
            }
            val fragment = SimpleDialogFragment()
            // If no setter was called, arguments stay null and requireArguments in onCreate
            // throws.
            fragment.arguments = arguments
            if (targetFragment != null) {
                fragment.setTargetFragment(targetFragment, 0)
            }
            return fragment
        }

        /**
         * Passing null stores null, so getTextOrResource falls back to the resource-id key.
         */
        fun setTitle(title: String?): Builder {
            getOrCreateArguments().putString(ARGS_TITLE, title)
            return this
        }

        fun setMessage(message: String?): Builder {
            getOrCreateArguments().putString(ARGS_MESSAGE, message)
            return this
        }

        fun setPositiveButtonText(text: String?): Builder {
            getOrCreateArguments().putString(ARGS_POSITIVE_BUTTON_TEXT, text)
            return this
        }

        fun setNegativeButtonText(text: String?): Builder {
            getOrCreateArguments().putString(ARGS_NEGATIVE_BUTTON_TEXT, text)
            return this
        }

        /**
         * These extras are returned to the listener in onDialogCancel.
         */
        fun setExtras(extras: Bundle?): Builder {
            getOrCreateArguments().putBundle(ARGS_EXTRAS, extras)
            return this
        }

        /**
         * Stored under ARGS_REQUEST_FOCUS_BUTTON_TYPE and matched in onShow to pick the button
         * that gets focus.
         */
        enum class ButtonType {
            POSITIVE,
            NEGATIVE,
            NEUTRAL
        }
    }

    /**
     * Bundle keys shared by Builder and the fragment; a setter and its reader must use the same
     * key.
     */
    companion object {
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
