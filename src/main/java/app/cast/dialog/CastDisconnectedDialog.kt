/*
 * Shows a screen saying casting to a named device was disconnected, with a cast button and a way
 * to play the content in the app instead. onCreate reads the content and device name from the
 * arguments, onCreateView inflates the layout, caches its views and wires the clicks, and
 * onViewCreated observes the cast state to toggle the cast label or move on to the content
 * details.
 */
package app.cast.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import fr.m6.m6replay.feature.cast.widget.CastButton
import com.obnomex.feature.cast.presentation.dialog.CastDialogChild
import com.obnomex.feature.cast.domain.dialog.DisplayableContent
import app.resources4.LayoutResources
import app.resources4.StringResources
import app.resources4.ViewIds

class CastDisconnectedDialog : CastDialogChild() {

    companion object

    /**
     * Holds the inflated views so each is looked up once per view creation; castButtonLabel is a
     * separate clickable label for castButton.
     */
    class DisconnectedViews(
        val errorMessage: TextView,
        val castButton: CastButton,
        val castButtonLabel: Button,
        val orLabel: TextView,
        val playInAppButton: Button
    )

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null while no view exists, which
     * is why callers use safe calls.
     */
    private var viewHolder: DisconnectedViews? = null
    lateinit var displayableContent: DisplayableContent

    lateinit var deviceName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values are required when arguments exist, and a missing key throws at the !!; with
        // no arguments at all the lateinit fields stay unset and onCreateView throws when it reads
        // deviceName.
        arguments?.let {
            displayableContent = it.getParcelable<DisplayableContent>("ARG_CASTABLE_CONTENT")!!
            deviceName = it.getString("ARG_DEVICE_NAME")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(
            LayoutResources.cast_disconnected_dialog_fragment,
            container,
            false
        )

        viewHolder = DisconnectedViews(
            root.findViewById(ViewIds.message),
            root.findViewById(ViewIds.cast_button),
            root.findViewById(ViewIds.cast_button_label),
            root.findViewById(ViewIds.or_label),
            root.findViewById(ViewIds.play_in_app)
        )

        viewHolder?.let { viewHolder ->
            viewHolder.errorMessage.text = getString(StringResources.cast_disconnected_message, deviceName)
            // Tapping the text label forwards the click to the cast button, so both start the same
            // cast action.
            viewHolder.castButtonLabel.setOnClickListener {
                viewHolder.castButton.performClick()
            }

            // Playing in the app opens the content's deep link instead of casting it.
            viewHolder.playInAppButton.setOnClickListener {
                openUri(displayableContent)
            }
        }

        return root
    }

    override fun onDestroyView()
    {
        viewHolder = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, matching the
        // moment viewHolder is cleared.
        castStateLiveData.observe(
            viewLifecycleOwner,
            Observer<Int?> {
                // State 1 hides the cast label and the "or" separator, state 2 shows them again,
                // states 3 and 4 move on to the content details, and any other value, including
                // null, changes nothing.
                when (it) {
                    1 -> {
                        viewHolder?.also { viewHolder ->
                            viewHolder.castButtonLabel.isVisible = false
                            viewHolder.orLabel.isVisible = false
                        }
                    }

                    2 -> {
                        viewHolder?.also { viewHolder ->
                            viewHolder.castButtonLabel.isVisible = true
                            viewHolder.orLabel.isVisible = true
                        }
                    }

                    3,
                    4 -> {
                        showContentDetails(displayableContent)
                    }
                }
            }
        )
    }
}
