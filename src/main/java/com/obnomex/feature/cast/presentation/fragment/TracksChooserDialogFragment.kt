/*
 * Shows the cast track chooser as a dialog. onCreate injects the three dependencies from the
 * fragment's Toothpick scope. onCreateView wraps the inflated view in a TracksChooserBinding with
 * a UIMediaController for the host activity, builds a TracksUiController from the chooser view and
 * those dependencies, and binds it through mediaRouteButton. onDestroyView disposes that binding
 * and drops it.
 */
package com.obnomex.feature.cast.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.obnomex.feature.cast.presentation.uicontroller.TracksLabelFactory
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController
import injection.FragmentScopes as FragmentInjectionHelper
import com.obnomex.feature.player.domain.config.PlayerConfig
import app.resources4.LayoutResources
import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import fr.m6.m6replay.feature.track.preferred.PreferredTracksManager
import trackschooser.TracksChooserBinding
import uicontroller.TracksUiController

internal class TracksChooserDialogFragment : DialogFragment() {

    /**
     * These delegates are filled by the Toothpick.inject call in onCreate, so they must not be
     * read before it runs.
     */
    private val config: PlayerConfig by inject()
    private val tracksLabelFactory: TracksLabelFactory by inject()
    private val tracksManager: PreferredTracksManager by inject()

    private var binding: TracksChooserBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toothpick.inject(this, FragmentInjectionHelper.getScope(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(LayoutResources.cast_expanded_tracks_chooser_dialog_fragment, container, false)
        // A new UIMediaController is made each time the view is created; requireActivity throws if
        // the fragment is not attached.
        val tracksBinding = TracksChooserBinding(rootView, UIMediaController(requireActivity()))
        val uiController = TracksUiController(tracksBinding.tracksChooser, tracksLabelFactory, config, tracksManager)
        tracksBinding.mediaRouteButton.bindViewToUIController(rootView, uiController)
        binding = tracksBinding
        return rootView
    }

    override fun onDestroyView() {
        // The binding is disposed before the reference is dropped, since a recreated view builds
        // its own binding and controller in onCreateView.
        binding?.mediaRouteButton?.dispose()
        binding = null
        super.onDestroyView()
    }

    companion object

}
