package com.obnomex.component.navigation.presentation

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/** What an AndroidDestinationFactory gives for a Destination: one way to show it. */
sealed class DestinationResult

/** A screen shown in the navigation container; a modal one is added to the back stack. */
data class FragmentDestinationResult(
    val fragment: Fragment,
    val isModal: Boolean = false
) : DestinationResult()

/** A dialog shown over the current screen. */
data class DialogDestinationResult(
    val fragment: DialogFragment,
    val isModal: Boolean = false
) : DestinationResult()

/** An activity to start. */
data class IntentDestinationResult(val intent: Intent) : DestinationResult()

/** A foreground service to start. */
data class ServiceDestinationResult(val intent: Intent) : DestinationResult()

/** A URL to open. */
data class UrlDestinationResult(val url: Uri) : DestinationResult()

/** Nothing to show. */
object EmptyDestinationResult : DestinationResult()
