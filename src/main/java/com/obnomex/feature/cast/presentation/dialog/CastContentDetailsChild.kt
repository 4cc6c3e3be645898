/*
 * Reads the content to cast from the fragment arguments when created. It then fills the dialog
 * with the content's title, description and image, along with the name of the target device. Both
 * buttons lead to loadContent, which picks a start position, asks the cast controller to load the
 * media and watches the result on the view's lifecycle. A successful load closes the whole dialog;
 * any other result switches to the generic error step for the same content.
 */
package com.obnomex.feature.cast.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.BundleCompat
import com.google.android.gms.common.api.Status
import com.obnomex.feature.cast.domain.dialog.DisplayableContent
import com.obnomex.feature.cast.domain.dialog.ResumableContent
import com.squareup.picasso.Picasso
import hu.welnovik.android.rtlmost.R

/**
 * Shows the content to cast and plays it on the connected device, resuming where it was left
 * or, with the second button, from the beginning. A failed load shows the error with a retry.
 */
class CastContentDetailsChild : CastDialogChild() {

    private lateinit var displayableContent: DisplayableContent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must hold the content under ARG_CASTABLE_CONTENT; otherwise the !! makes
        // creation throw.
        displayableContent = BundleCompat.getParcelable(
            requireArguments(), "ARG_CASTABLE_CONTENT", DisplayableContent::class.java
        )!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.cast_playable_dialog_fragment, container, false)
        val content = displayableContent
        view.findViewById<TextView>(R.id.title).text = content.title
        view.findViewById<TextView>(R.id.description).text = content.description
        // Falls back to a default name when the controller reports no device name.
        val deviceName = castController.deviceName ?: getString(R.string.cast_deviceNameDefault_message)
        view.findViewById<TextView>(R.id.play_text).text = getString(R.string.cast_playOnCast_message, deviceName)
        Picasso.get().load(content.getImageUri(requireContext())).into(view.findViewById<ImageView>(R.id.media_image))

        // The play icon resumes the content, while the beginning button starts it at zero.
        view.findViewById<ImageView>(R.id.play_icon).setOnClickListener { loadContent(true) }
        view.findViewById<Button>(R.id.play_beginning_button).setOnClickListener { loadContent(false) }
        return view
    }

    /**
     * Resuming starts a resumable content at its watched share of the duration; anything else
     * starts at 0.
     */
    private fun loadContent(resume: Boolean) {
        val content = displayableContent
        // Progress is read as a percentage: a 3,600,000 ms content at progress 25 starts at
        // 3,600,000 × 25 / 100 = 900,000 ms. A content without a duration, or a non-resumable one,
        // starts at 0 even when resume is asked for.
        val position = if (resume && content is ResumableContent && content.hasDuration) {
            content.durationMillis * content.progress / 100
        } else {
            0L
        }
        // Observing on viewLifecycleOwner stops delivery once the view is destroyed, so a late
        // result never touches a dead view.
        castController.loadMediaWhenReady(content.entityType, content.entityId, position)
            .observe(viewLifecycleOwner) { result ->
                if (result?.status == Status.RESULT_SUCCESS) {
                    dismissParent()
                } else {
                    showGenericError(content)
                }
            }
    }
}
