/*
 * Shows the privacy consent screen. onCreateView inflates the layout, sends every button press to
 * TcfPrivacyViewModel, and fills a RecyclerView through a TcfPrivacyAdapter whose item callbacks
 * also go back to the view model. onViewCreated then observes two LiveData streams from that view
 * model. One carries navigation events: open the purposes screen, open the vendors screen, or
 * leave the flow. The other carries a state that switches a ViewAnimator between its loading,
 * content and error children. View references live in a ViewHolder that exists only between
 * onCreateView and onDestroyView, so later code reaches them through null-safe calls.
 */
package fr.m6.m6replay.feature.tcf.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.view.marginBottom
import androidx.core.view.marginTop
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

import fr.m6.m6replay.analytics.feature.TcfTaggingPlan
import fr.m6.m6replay.fragment.BaseFragment
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation.TcfPrivacyViewModel
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fr.m6.tornado.view.repeatOnResize
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty
import fr.m6.tornado.atoms.resolveDrawableAttribute
import event.EventObserver

import hu.welnovik.android.rtlmost.R

class TcfPrivacyFragment : BaseFragment() {

    /**
     * viewModels with no owner producer scopes the view model to this fragment, so it outlives
     * view recreation, while its factory comes from scopedInjectedFactoryProducer.
     */
    private val viewModel by viewModels<TcfPrivacyViewModel>(factoryProducer = scopedInjectedFactoryProducer())

    /**
     * This is set at the end of onCreateView and cleared in onDestroyView, so the fragment holds
     * no views after its view is destroyed.
     */
    private var viewHolder: ViewHolder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_tcf_privacy, container, false)
        val context = requireContext()

        // The adapter gets method references, so edits to list items go straight to the view model
        // rather than through this fragment.
        val adapter = TcfPrivacyAdapter(context, viewModel::updateContentItem, viewModel::updateConsentItem)
        val vh = ViewHolder(view, adapter)

        vh.toolbar.apply {
            title = getString(R.string.consent_tcfPrivacyScreen_title)
            setNavigationIcon(context.resolveDrawableAttribute(hu.welnovik.android.rtlmost.R.attr.ic_arrowleftwithbase))
            setNavigationContentDescription(R.string.all_upNavigation_cd)
            // The up arrow ends the whole flow through the TcfFlowFragment component; if
            // getComponent returns null, the click does nothing.
            setNavigationOnClickListener {
                val callback = getComponent(TcfFlowFragment::class.java)
                callback?.finishFlow()
            }
        }

        vh.configurePurposesButton.setOnClickListener {
            viewModel.onConfigurePurposesClick()
        }

        vh.configureVendorsButton.setOnClickListener {
            viewModel.onConfigureVendorsClick()
        }

        vh.optInButton.setOnClickListener {
            viewModel.onOptInClick()
        }

        vh.optOutButton.setOnClickListener {
            viewModel.onOptOutClick()
        }

        vh.saveButton.setOnClickListener {
            viewModel.onSaveClick()
        }

        vh.errorButton.setOnClickListener {
            viewModel.onRetryClick()
        }

        // verticalOffset is zero or negative while the app bar scrolls away, so height plus offset
        // is its visible part: a height of 200 and an offset of -80 pass 120.
        vh.header.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                updateBottomPadding(appBarLayout.height + verticalOffset)
            }
        )

        val dividerDrawable = AppCompatResources.getDrawable(context, R.drawable.separator)
        val bigDividerDrawable = AppCompatResources.getDrawable(context, R.drawable.big_separator)

        vh.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = vh.adapter
            // With no item animator, list updates from submitList appear without change
            // animations.
            itemAnimator = null
            addItemDecoration(TcfPrivacyItemDecoration(resources.displayMetrics, dividerDrawable, bigDividerDrawable))
        }

        viewHolder = vh

        return view
    }

    override fun onDestroyView() {
        viewHolder = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Because this runs in onStart, the privacy layer is tagged again each time the fragment
        // returns to the started state, not only on first creation.
        viewModel.tcfTaggingPlan.trackLayer(TcfTaggingPlan.Layer.PRIVACY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val vh = viewHolder
        // Here the header's full height is passed with no scroll offset, unlike the offset
        // listener, which passes only the visible part.
        vh?.header?.repeatOnResize {
            updateBottomPadding(it.height)
            true
        }

        // Both navigation actions pass an empty Bundle, and LeaveFlow ends the flow in the same
        // way as the toolbar's up arrow.
        viewModel.navigateTo.observe(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                TcfPrivacyViewModel.NavigationEvent.NavigateToPurposes -> findNavController().navigate(R.id.action_purposes, Bundle())
                TcfPrivacyViewModel.NavigationEvent.NavigateToVendors -> findNavController().navigate(R.id.action_vendors, Bundle())
                TcfPrivacyViewModel.NavigationEvent.LeaveFlow -> getComponent(TcfFlowFragment::class.java)?.finishFlow()
            }
        })

        // The displayed child indexes 0, 1 and 2 must match the order of the switcher's children
        // in the layout: loading, content, then error.
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is TcfPrivacyViewModel.State.Loading -> {
                    viewHolder?.switcher?.displayedChild = 0
                }
                is TcfPrivacyViewModel.State.Content -> {
                    viewHolder?.apply {
                        adapter.submitList(state.contentItemList)

                        saveDescription.text = state.saveDescription

                        switcher.displayedChild = 1
                    }
                }
                is TcfPrivacyViewModel.State.Error -> {
                    viewHolder?.apply {
                        errorDescription.text = state.message
                        // The retry button takes the state's button text and is gone when that
                        // text is null or empty.
                        errorButton.setTextAndGoneIfNullOrEmpty(state.buttonText)

                        switcher.displayedChild = 2
                    }
                }
            }
        })
    }

    // Add padding to bottom of RecyclerView based on the footer & header height
    private fun updateBottomPadding(headerHeight: Int) {
        // The bottom padding adds the footer's height, its top and bottom margins, and the header
        // height passed in: footer 150, margins 16 and 16, and header 120 give a padding of 302.
        viewHolder?.apply {
            recyclerView.updatePadding(bottom = footer.height + headerHeight + footer.marginTop + footer.marginBottom)
        }
    }

    /**
     * Every view is looked up once when the holder is built, and the holder also keeps the adapter
     * so that state updates can reach it.
     */
    private class ViewHolder(view: View, val adapter: TcfPrivacyAdapter) {

        val toolbar: Toolbar = view.findViewById(R.id.toolbar_tcfPrivacy)
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerview_tcfPrivacy)

        val configurePurposesButton: Button = view.findViewById(R.id.button_tcfPrivacy_configurePurposes)

        val configureVendorsButton: Button = view.findViewById(R.id.button_tcfPrivacy_configureVendors)
        val optInButton: Button = view.findViewById(R.id.button_tcfPrivacy_optIn)
        val optOutButton: Button = view.findViewById(R.id.button_tcfPrivacy_optOut)

        val header: AppBarLayout = view.findViewById(R.id.appbar_tcfPrivacy)

        val footer: LinearLayout = view.findViewById(R.id.linear_tcfPrivacy_saveFooter)
        val saveButton: Button = view.findViewById(R.id.button_tcfPrivacy_save)
        val saveDescription: TextView = view.findViewById(R.id.textview_tcfPrivacy_saveDescription)

        val switcher: ViewAnimator = view.findViewById(R.id.switcher_tcfPrivacy)

        val errorDescription: TextView = view.findViewById(R.id.textview_tcfPrivacy_error)
        val errorButton: Button = view.findViewById(R.id.button_tcfPrivacy_retry)
    }
}
