/*
 * Shows the audio mini controller as a fragment whose entire view is a Compose tree, passing the
 * fragment's view model into the composable content.
 */
package com.obnomex.feature.audio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import audio.AudioMiniControllerViewModel

class AudioMiniControllerFragment : Fragment() {

    private val viewModel: AudioMiniControllerViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext() throws if the fragment is not attached, but onCreateView runs only
        // after attachment.
        return ComposeView(requireContext()).apply {
            setContent {
                AudioMiniControllerContent(viewModel)
            }
        }
    }
}
