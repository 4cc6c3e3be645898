package app.cast.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.resources4.LayoutResources
import app.resources4.ViewIds
import fr.m6.m6replay.feature.cast.widget.dialog.CastDialogChild

/**
 * A base for dialog that extends a [CastDialogChild]
 */
abstract class BaseCastErrorDialog : CastDialogChild() {

    abstract fun getUnavailableMessage(): String
    /**
     * @return The media title to display in this dialog
     */
    abstract fun getMediaTitle(): String
    /**
     * Hook to cast current media
     */
    abstract fun castCurrentMedia()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only cast states 3 and 4 start the cast and cast the current media. Other values are
        // ignored.
        castStateLiveData.observe(this) {
            if (it == 3 || it == 4) {
                onCastStarted()
                castCurrentMedia()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutResources.cast_type_not_castable_dialog_fragment, container, false)

        val messageView = view.findViewById<TextView>(ViewIds.message)
        val playButton = view.findViewById<Button>(ViewIds.play_button)

        val views = ErrorViews(messageView, playButton)

        // Get content title
        val title = getMediaTitle()

        // set dialog content message : message format with title
        val unavailableMessage = getUnavailableMessage()
        // The title is the only format argument. A message without a placeholder shows no title,
        // and no span is set.
        val message = unavailableMessage.format(title)
        // compute content title index to set bold style : use unformatted title
        val mediaTitleIndex = message.indexOf(title)
        val spannable: Spannable = SpannableStringBuilder(message)
        spannable.apply {
            // only if the content name is found
            if (mediaTitleIndex > -1) {
                // The end index is exclusive. For example, index 6 with the title "Foo " (length
                // 4) spans 6 to 10.
                val mediaTitleEndIndex = mediaTitleIndex + title.length
                setSpan(StyleSpan(Typeface.BOLD), mediaTitleIndex, mediaTitleEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        views.message.text = spannable

        // The play button runs the same hook as a cast state change.
        views.playButton.setOnClickListener { castCurrentMedia() }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * A class that contains the main views in this dialog.
     *
     * @param message    Message text view to set message to
     * @param playButton Play button to set action on
     */
    class ErrorViews(val message: TextView, val playButton: Button)

    companion object {
        const val INITIAL_VALUE = 0
    }
}
