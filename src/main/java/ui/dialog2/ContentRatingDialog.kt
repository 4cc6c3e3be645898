/*
 * Shows a bottom-sheet dialog with a content-rating message and one button that dismisses it. The
 * message is built from two titles that newInstance stores in the fragment arguments and
 * onCreateView reads back.
 */
package ui.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import app.resources4.LayoutResources
import app.resources4.StringResources
import app.resources4.ViewIds
import ui.bottomsheet.ThemedBottomSheetDialogFragment

internal class ContentRatingDialog : ThemedBottomSheetDialogFragment(
    AttrIds.paperTheme
) {

    class ViewHolder(view: View) {

        val messageView = view.findViewById<TextView>(ViewIds.textView_contentRatingDialog_message)!!
        val actionButton = view.findViewById<Button>(ViewIds.button_contentRatingDialog_action)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater.inflate(LayoutResources.fragment_contentrating_dialog, container, false)

        val viewHolder = ViewHolder(contentView)

        // Both titles must be in the arguments. newInstance always stores them, but a dialog built
        // without them throws a NullPointerException here.
        val untilTitle = requireArguments().getString(ARG_UNTIL_TITLE)!!
        val fromTitle = requireArguments().getString(ARG_FROM_TITLE)!!

        // The format string gets the until title as its first argument and the from title as its
        // second, in that order.
        viewHolder.messageView.text = getString(StringResources.contentRating_error_message, untilTitle, fromTitle)
        viewHolder.actionButton.setOnClickListener {
            dismiss()
        }
        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val ARG_UNTIL_TITLE = "untilTitle"
        private const val ARG_FROM_TITLE = "fromTitle"

        /**
         * Build the dialog through this factory so the titles travel in the arguments Bundle,
         * which the framework keeps when it recreates the fragment.
         */
        fun newInstance(untilTitle: String, fromTitle: String): ContentRatingDialog = ContentRatingDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_UNTIL_TITLE, untilTitle)
                putString(ARG_FROM_TITLE, fromTitle)
            }
        }
    }
}
