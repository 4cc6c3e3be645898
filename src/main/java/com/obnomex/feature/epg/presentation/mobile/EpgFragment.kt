/*
 * Shows the programme guide from an EpgViewModel. It sets up the toolbar from its arguments, then
 * fills a navigation row and a channel list by hand from two LiveData streams. Each emission
 * clears its container and rebuilds one TextView per entry, per channel title and per programme
 * line. A failed outcome leaves the list empty and shows the generic error text. Loading starts
 * only on a fresh creation, so a recreated view reuses what the view model already holds.
 */
package com.obnomex.feature.epg.presentation.mobile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ui.ToolbarUtils
import com.obnomex.feature.epg.presentation.EpgViewModel
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import hu.welnovik.android.rtlmost.R
import outcome.Outcome

/** The programme guide: a channel block's channels, each with today's programmes. */
class EpgFragment : Fragment() {

    /**
     * viewModels ties the model to this fragment, so it survives view and configuration
     * recreation.
     */
    private val viewModel: EpgViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_epg, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // Bundle.getBoolean defaults to false, so a missing flag hides the back button and the
        // toolbar.
        ToolbarUtils.setupToolbarWithActivity(
            view.findViewById<Toolbar>(R.id.toolbar_epg),
            requireActivity(),
            null,
            null,
            args.getBoolean(ARG_SHOW_BACK_BUTTON),
            args.getBoolean(ARG_SHOW_TOOLBAR)
        )
        val topNav: ViewGroup = view.findViewById(R.id.viewGroup_epg_topNav)
        val channels: ViewGroup = view.findViewById(R.id.viewGroup_epg_channels)
        val message: TextView = view.findViewById(R.id.textView_epg_message)

        // Clearing first keeps repeated emissions from stacking duplicate labels; the labels
        // follow the list's order.
        viewModel.entriesLiveData.observe(viewLifecycleOwner) { entries ->
            topNav.removeAllViews()
            entries.forEach { entry ->
                topNav.addView(TextView(requireContext()).apply {
                    // Shows the entry's id as its label.
                    text = entry.id
                    setOnClickListener { entry.onClick() }
                })
            }
        }
        viewModel.channelsLiveData.observe(viewLifecycleOwner) { outcome ->
            channels.removeAllViews()
            when (outcome) {
                is Outcome.Success -> {
                    // Hides any error left from an earlier failed emission.
                    message.visibility = View.GONE
                    outcome.value.forEach { channel ->
                        channels.addView(TextView(requireContext()).apply { text = channel.title })
                        channel.programmes.forEach { programme ->
                            channels.addView(TextView(requireContext()).apply {
                                // A start titled 20:00, an end titled 21:00 and a programme titled
                                // News give "20:00 - 21:00  News", with two spaces before the
                                // title.
                                text = "${programme.start.title} - ${programme.end.title}  ${programme.title}"
                            })
                        }
                    }
                }
                is Outcome.Failure -> {
                    // The list was already cleared above, so only the message remains visible.
                    message.visibility = View.VISIBLE
                    message.setText(R.string.all_genericError_message)
                }
            }
        }
        // After recreation the observers above get the view model's current values again, so
        // loading is not repeated.
        if (savedInstanceState == null) {
            // A null channel starts no load.
            args.getString(ARG_CHANNEL)?.let { viewModel.load(it) }
        }
    }

    companion object {
        private const val ARG_CHANNEL = "ARG_CHANNEL"
        private const val ARG_SHOW_BACK_BUTTON = "ARG_SHOW_BACK_BUTTON"
        private const val ARG_SHOW_TOOLBAR = "ARG_SHOW_TOOLBAR"

        /**
         * Packs the three values into the arguments; a null channel is stored as null and later
         * skipped by onViewCreated.
         */
        fun newInstance(channel: String?, showBackButton: Boolean, showToolbar: Boolean) = EpgFragment().apply {
            arguments = bundleOf(ARG_CHANNEL to channel, ARG_SHOW_BACK_BUTTON to showBackButton, ARG_SHOW_TOOLBAR to showToolbar)
        }
    }
}
