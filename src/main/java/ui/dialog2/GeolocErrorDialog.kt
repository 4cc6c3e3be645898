/*
 * Shows a bottom-sheet dialog whose message comes from GeolocErrorViewModel's state, with one
 * button that dismisses it. onCreate injects the fragment through its opened scope before the lazy
 * view model is first read in onViewCreated. onCreateView builds the ViewHolder and keeps it in
 * binding. The state observer writes errorMessage into those views, and onDestroyView clears
 * binding.
 */
package ui.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import app.resources4.LayoutResources
import app.resources4.ViewIds
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fr.m6.m6replay.feature.catalog.GeolocErrorViewModel
import ui.bottomsheet.ThemedBottomSheetDialogFragment

internal class GeolocErrorDialog : ThemedBottomSheetDialogFragment(
    AttrIds.paperTheme
) {

    private val viewModel by viewModels<GeolocErrorViewModel>(
        factoryProducer = scopedInjectedFactoryProducer()
    )

    private class ViewHolder(view: View) {

        val messageView = view.findViewById<TextView>(ViewIds.textView_geolocDialog_message)!!
        val actionButton = view.findViewById<Button>(ViewIds.button_geolocDialog_action)!!
    }

    /**
     * Non-null only between onCreateView and onDestroyView. A state arriving outside that window
     * finds null and is skipped by the safe call.
     */
    private var binding: ViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view is created, so the injected dependencies are ready by the time
        // onViewCreated first reads viewModel.
        openFragmentScope(this).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view backs the ViewHolder lookups, which throw if either id is missing from
        // this layout.
        val view = inflater.inflate(LayoutResources.fragment_geoloc_dialog, container, false)!!

        val viewHolder = ViewHolder(view)

        viewHolder.actionButton.setOnClickListener {
            dismiss()
        }

        this.binding = viewHolder
        return view
    }

    override fun onDestroyView() {
        this.binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ends updates when the view is destroyed. A new
        // observer is registered for each new view instead of piling up on the fragment.
        viewModel
            .state
            .observe(viewLifecycleOwner) { state ->
                binding?.apply {
                    messageView.text = state.errorMessage
                }
            }
    }


    companion object
}
