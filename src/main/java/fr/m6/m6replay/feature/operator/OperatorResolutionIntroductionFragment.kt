/*
 * Shows the introduction step of operator resolution. It reads a broadcast action name from its
 * arguments and inflates a layout with a continue button and a slogan. The slogan shows the
 * operator logo, or is hidden when there is no logo. Pressing continue broadcasts that action
 * locally and puts the fragment into its loading state.
 */
package fr.m6.m6replay.feature.operator

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import hu.welnovik.android.rtlmost.R

class OperatorResolutionIntroductionFragment : BaseOperatorResolutionFragment() {

    companion object {

        private const val ARG_ACTION_INTENT = "action_intent"
    }

    /**
     * Set in onCreate before any view exists; reading it earlier throws.
     */
    lateinit var intentAction: String

    override val title: String
        get() = getString(R.string.operatorResolution_introductionTitle_message)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws at once when the fragment was created without the action argument.
        intentAction = requireNotNull(arguments?.getString(ARG_ACTION_INTENT))
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.operator_resolution_introduction_fragment, container, false)
        val continueButton = view.findViewById<Button>(R.id.continue_button)
        val contentSlogan = view.findViewById<TextView>(R.id.content_slogan)

        continueButton.setOnClickListener {
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent(intentAction))

            setLoading(true)
        }

        val logo = operatorLogo
        if (logo != null) {
            // The logo goes in the bottom slot, so it is drawn below the slogan text.
            contentSlogan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, logo)
        } else {
            contentSlogan.visibility = View.GONE
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
