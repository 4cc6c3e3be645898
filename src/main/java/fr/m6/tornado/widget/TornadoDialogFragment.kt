/*
 * Shows an alert dialog whose title, message, icon, buttons, cancelability and optional text field
 * all come from the fragment's arguments bundle, under the keys in the companion object. Each text
 * may be given as a string or as a string resource id, and the string wins. Button presses and
 * cancellation go to a Listener resolved on attach, together with the extras bundle from the
 * arguments. The view holder exists only when the edit text layout was inflated, and it is dropped
 * when the view is destroyed.
 */
package fr.m6.tornado.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import app.view.hideKeyboard
import fr.m6.tornado.atoms.tornadoColorPrimary
import hu.welnovik.android.rtlmost.R

class TornadoDialogFragment : AppCompatDialogFragment() {
    /**
     * Each callback receives the fragment and the bundle stored under ARGS_EXTRAS, which is null
     * when no extras were supplied.
     */
    interface Listener {
        fun onDialogPositiveClick(dialog: DialogFragment, extras: Bundle?)

        fun onDialogNeutralClick(dialog: DialogFragment, extras: Bundle?)

        fun onDialogNegativeClick(dialog: DialogFragment, extras: Bundle?)

        fun onDialogCancel(dialog: DialogFragment, extras: Bundle?)
    }

    private var listener: Listener? = null

    private var viewHolder: ViewHolder? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The target fragment takes priority over the host context. If neither implements
        // Listener, clicks and cancellation reach no one.
        listener = targetFragment as? Listener ?: context as? Listener
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onDestroyView() {
        // The keyboard is hidden while the edit text reference is still held, before the holder is
        // released.
        viewHolder?.let { viewHolder -> viewHolder.editText.hideKeyboard() }
        viewHolder = null
        super.onDestroyView()
    }

    /**
     * Example: with no string under strKey and an id of 0 or missing (read as -1), the takeIf
     * check fails and the result is null, so that part of the dialog is skipped.
     */
    private fun getFromStringOrResId(args: Bundle, strKey: String, resIdKey: String) = args.getString(strKey) ?: args.getInt(resIdKey, -1).takeIf { it > 0 }?.let { resId -> getString(resId) }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        arguments?.let { args ->
            listener?.onDialogCancel(this@TornadoDialogFragment, args.getBundle(ARGS_EXTRAS))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no arguments were set. Without the flag, the dialog cannot be
        // cancelled.
        isCancelable = requireArguments().getBoolean(ARGS_CANCELABLE, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
        val args = requireArguments()
        val title = getFromStringOrResId(args, ARGS_TITLE, ARGS_TITLE_RES_ID)
        val iconResId = args.getInt(ARGS_ICON_RES_ID, -1)
        // When an icon is given without a title, a single space keeps the title non-empty, so the
        // title area that carries the icon is still laid out.
        builder.setTitle(if (iconResId > 0 && title.isNullOrEmpty()) " " else title)
        if (iconResId > 0) {
            // mutate puts the color filter on this drawable instance rather than on state shared
            // with other uses of the resource. SRC_IN paints the icon's visible pixels in the
            // theme color.
            AppCompatResources.getDrawable(requireContext(), iconResId)
                ?.mutate()
                ?.also { icon ->
                    val themePrimaryColor = builder.context.theme.tornadoColorPrimary()
                    icon.colorFilter = PorterDuffColorFilter(themePrimaryColor, PorterDuff.Mode.SRC_IN)
                }
                ?.also { icon ->
                    builder.setIcon(icon)
                }
        }
        builder.setMessage(getFromStringOrResId(args, ARGS_MESSAGE, ARGS_MESSAGE_RES_ID))
        val positiveButtonText = getFromStringOrResId(args, ARGS_POSITIVE_BUTTON_TEXT, ARGS_POSITIVE_BUTTON_TEXT_RES_ID)
        val negativeButtonText = getFromStringOrResId(args, ARGS_NEGATIVE_BUTTON_TEXT, ARGS_NEGATIVE_BUTTON_TEXT_RES_ID)
        val neutralButtonText = getFromStringOrResId(args, ARGS_NEUTRAL_BUTTON_TEXT, ARGS_NEUTRAL_BUTTON_TEXT_RES_ID)
        // Each button is added only when its text resolves. The click handlers read the arguments
        // again at the moment of the click.
        if (positiveButtonText != null) {
            builder.setPositiveButton(positiveButtonText) { _, _ ->
                arguments?.let { args: Bundle ->
                    listener?.onDialogPositiveClick(this@TornadoDialogFragment, args.getBundle(ARGS_EXTRAS))
                }
            }
        }
        if (negativeButtonText != null) {
            builder.setNegativeButton(negativeButtonText) { _, _ ->
                arguments?.let { args: Bundle ->
                    listener?.onDialogNegativeClick(this@TornadoDialogFragment, args.getBundle(ARGS_EXTRAS))
                }
            }
        }
        if (neutralButtonText != null) {
            builder.setNeutralButton(neutralButtonText) { _, _ ->
                arguments?.let { args: Bundle ->
                    listener?.onDialogNeutralClick(this@TornadoDialogFragment, args.getBundle(ARGS_EXTRAS))
                }
            }
        }
        if (args.getBoolean(ARGS_EDIT_TEXT, false)) {
            // The view is inflated with a null parent because the builder, not a container,
            // receives it.
            LayoutInflater.from(requireContext()).inflate(R.layout.tornado_dialog_edittext, null).also { view ->
                builder.setView(view)
            }.let {
                viewHolder = ViewHolder(it)
                getFromStringOrResId(requireArguments(), ARGS_EDIT_TEXT_HINT, ARGS_EDIT_TEXT_HINT_RES_ID)?.also {
                    viewHolder?.editText?.hint = it
                }
            }
        }
        return builder.create()
    }

    private class ViewHolder(view: View) {
        val editText: EditText = view.findViewById(R.id.editText_tornadoDialogFragment_comment)
    }

    /**
     * These are the argument keys. Most texts come as a pair of keys, one for a plain string and
     * one for a resource id, both read by getFromStringOrResId.
     */
    companion object {
        private const val ARGS_TITLE = "ARGS_TITLE"
        private const val ARGS_TITLE_RES_ID = "ARGS_TITLE_RES_ID"
        private const val ARGS_MESSAGE = "ARGS_MESSAGE"
        private const val ARGS_MESSAGE_RES_ID = "ARGS_MESSAGE_RES_ID"
        private const val ARGS_ICON_RES_ID = "ARGS_ICON_RES_ID"
        private const val ARGS_POSITIVE_BUTTON_TEXT = "ARGS_POSITIVE_BUTTON_TEXT"
        private const val ARGS_POSITIVE_BUTTON_TEXT_RES_ID = "ARGS_POSITIVE_BUTTON_TEXT_RES_ID"
        private const val ARGS_NEGATIVE_BUTTON_TEXT = "ARGS_NEGATIVE_BUTTON_TEXT"
        private const val ARGS_NEGATIVE_BUTTON_TEXT_RES_ID = "ARGS_NEGATIVE_BUTTON_TEXT_RES_ID"
        private const val ARGS_NEUTRAL_BUTTON_TEXT = "ARGS_NEUTRAL_BUTTON_TEXT"
        private const val ARGS_NEUTRAL_BUTTON_TEXT_RES_ID = "ARGS_NEUTRAL_BUTTON_TEXT_RES_ID"
        private const val ARGS_CANCELABLE = "ARGS_CANCELABLE"
        private const val ARGS_EXTRAS = "ARGS_EXTRAS"
        private const val ARGS_EDIT_TEXT = "ARGS_EDIT_TEXT"
        private const val ARGS_EDIT_TEXT_HINT = "ARGS_EDIT_TEXT_HINT"
        private const val ARGS_EDIT_TEXT_HINT_RES_ID = "ARGS_EDIT_TEXT_HINT_RES_ID"
    }
}
