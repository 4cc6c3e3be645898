/*
 * Shows the consent purposes screen and lets the user change each purpose's choices, accept or
 * reject all, save, or retry after an error. Row callbacks from TcfPurposesAdapter and button
 * clicks all go straight to the view model. The view model's state picks child 0 (loading), 1
 * (content) or 2 (error) of the view animator, and its navigation events open the vendors screen
 * or end the consent flow. The list's bottom padding is recomputed whenever the header scrolls or
 * resizes, so the last rows stay above the footer.
 */
package fr.m6.m6replay.feature.tcf.presentation.purposes

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.ViewAnimator

import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

import fr.m6.m6replay.feature.tcf.presentation.TcfFlowFragment
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation.TcfPurposesViewModel
import androidx.fragment.app.viewModels
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fr.m6.tornado.view.repeatOnResize
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty
import app.consent.ui.PurposeItemUiModel
import fr.m6.m6replay.fragment.BaseFragment
import app.ui2.DividerItemDecoration
import fr.m6.tornado.atoms.resolveDrawableAttribute
import fr.m6.tornado.atoms.tornadoColorPrimary50
import event.EventObserver

import hu.welnovik.android.rtlmost.R

class TcfPurposesFragment :
    BaseFragment(),
    TcfPurposesAdapter.OnPurposeCheckedChangeListener,
    TcfPurposesAdapter.OnPurposeRedirectionClickListener,
    TcfPurposesAdapter.OnPurposeArrowClickListener {

    /**
     * The factory comes from the scoped injection helper, and the view model outlives view
     * re-creation because it is tied to the fragment rather than its view.
     */
    private val viewModel by viewModels<TcfPurposesViewModel>(factoryProducer = scopedInjectedFactoryProducer())

    /**
     * Non-null only between onCreateView and onDestroyView, which is why the state observer
     * reaches views through safe calls.
     */
    private var viewHolder: ViewHolder? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_tcf_purposes, container, false)
        val viewHolder = ViewHolder(view)

        // totalScrollRange + verticalOffset is how much of the collapsible header is still shown.
        // For example, a range of 200 and an offset of -50 adds 150 pixels of padding, and a fully
        // collapsed header adds none.
        viewHolder.header.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            updateBottomPadding(viewHolder, appBarLayout.totalScrollRange + verticalOffset)
        })

        // A resize can change the scroll range, so the padding is recomputed using the full range,
        // which is the case of an expanded header.
        viewHolder.header.repeatOnResize { updateBottomPadding(viewHolder, viewHolder.header.totalScrollRange); true }

        // The same string is used as the toolbar title and passed to onUpClicked, so the two
        // always match.
        val title = requireContext().getString(R.string.consent_tcfPurposesScreen_title)

        with(viewHolder.toolbar) {
            setNavigationContentDescription(R.string.all_upNavigation_cd)
            setTitle(title)
            setNavigationIcon(requireContext().resolveDrawableAttribute(R.attr.ic_arrowleftwithbase, TypedValue()))
            setNavigationOnClickListener { viewModel.onUpClicked(title) }
        }

        with(viewHolder.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            // The fragment itself is passed three times, as the checked-change, redirection and
            // arrow listener, and each callback forwards to the view model.
            adapter = TcfPurposesAdapter(context, this@TcfPurposesFragment, this@TcfPurposesFragment, this@TcfPurposesFragment)
            // With no item animator, a new list from submitList is drawn without change
            // animations.
            itemAnimator = null
            val padding = resources.getDimensionPixelOffset(R.dimen.padding_tcf_horizontal)
            addItemDecoration(
                DividerItemDecoration(
                    1,
                    requireContext().theme.tornadoColorPrimary50(),
                    1,
                    0,
                    padding,
                    2
                )
            )
        }

        with(viewHolder) {
            // Each handler passes the clicked view to the view model unchanged.
            acceptAllButton.setOnClickListener { viewModel.onAllPurposeApprovalClicked(it) }
            rejectAllButton.setOnClickListener { viewModel.onAllPurposeRejectionClicked(it) }
            retryButton.setOnClickListener { viewModel.onRetryButtonClicked(it) }
            saveButton.setOnClickListener { viewModel.onSaveButtonClicked(it) }
        }

        // The holder is stored only after every view is wired, so observers never see a
        // half-configured layout.
        this.viewHolder = viewHolder
        return view
    }

    // Keeps the last items of the list clear of the footer.
    private fun updateBottomPadding(viewHolder: ViewHolder, offset: Int) {
        with(viewHolder.recyclerView) {
            val footerParams = viewHolder.footer.layoutParams as? ViewGroup.MarginLayoutParams
            // Bottom padding is the footer height plus the header offset plus the footer's top and
            // bottom margins. A footer of 120 with margins of 8 and 8 and an offset of 150 gives
            // 286. Layout params without margins count as 0.
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                viewHolder.footer.height + offset + (footerParams?.topMargin ?: 0) + (footerParams?.bottomMargin ?: 0)
            )
        }
    }

    override fun onDestroyView() {
        // Dropping the holder here stops the fragment from keeping the old view tree alive while
        // it has no view.
        viewHolder = null
        super.onDestroyView()
    }

    override fun onPurposeArrowClicked(purposeItem: PurposeItemUiModel) {
        viewModel.onPurposeArrowClicked(purposeItem)
    }

    override fun onPurposeConsentCheckedChanged(purposeItem: PurposeItemUiModel, isChecked: Boolean) {
        viewModel.onPurposeConsentCheckedChanged(purposeItem, isChecked)
    }

    override fun onPurposeLICheckedChanged(purposeItem: PurposeItemUiModel, isChecked: Boolean) {
        viewModel.onPurposeLICheckedChanged(purposeItem, isChecked)
    }

    override fun onPurposeRedirectionClicked() {
        viewModel.onPurposeRedirectionClicked()
    }

    override fun onStart() {
        super.onStart()
        // The view model is told on every start, including a return from another screen, not only
        // on the first creation.
        viewModel.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing through viewLifecycleOwner stops updates when the view is destroyed. The child
        // indices 0, 1 and 2 must match the order of the animator's children in the layout.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                TcfPurposesViewModel.State.Loading ->
                    viewHolder?.switcher?.displayedChild = 0
                is TcfPurposesViewModel.State.ContentItem ->
                    viewHolder?.let {
                        with(it) {
                            title.text = state.title
                            description.text = state.description
                            acceptAllButton.text = state.acceptAllText
                            rejectAllButton.text = state.rejectAllText
                            saveButton.text = state.saveText
                            (it.recyclerView.adapter as TcfPurposesAdapter).submitList(state.content)
                            it.switcher.displayedChild = 1
                        }
                    }
                is TcfPurposesViewModel.State.Error ->
                    viewHolder?.let {
                        with(it) {
                            errorMessage.text = state.message
                            // An empty or null button text hides the retry button, leaving only
                            // the message.
                            retryButton.setTextAndGoneIfNullOrEmpty(state.buttonText)
                            it.switcher.displayedChild = 2
                        }
                    }
            }.exhaustive
        }

        viewModel.events.observe(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                // The vendors screen is opened with an empty argument bundle.
                TcfPurposesViewModel.NavigationEvent.Vendors ->
                    findNavController().navigate(R.id.action_vendors, Bundle())
                TcfPurposesViewModel.NavigationEvent.LeaveFlow ->
                    getComponent(TcfFlowFragment::class.java)?.finishFlow()
            }.exhaustive
        })
    }

    /**
     * Looks up each view once for an inflated layout, so later code reads fields instead of
     * calling findViewById again.
     */
    class ViewHolder(view: View) {
        val switcher: ViewAnimator = view.findViewById(R.id.viewAnimator_tcfPurposes)
        val header: AppBarLayout = view.findViewById(R.id.appbar_tcfPurposes)
        val toolbar: Toolbar = view.findViewById(R.id.toolbar_tcfPurposes)
        val title: TextView = view.findViewById(R.id.textview_purposesTitle)
        val description: TextView = view.findViewById(R.id.textview_purposesDescription)
        val acceptAllButton: Button = view.findViewById(R.id.button_purposesAcceptAll)
        val rejectAllButton: Button = view.findViewById(R.id.button_purposesRejectAll)
        val saveButton: Button = view.findViewById(R.id.button_purposesSave)
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerview_purposes)
        val footer: View = view.findViewById(R.id.footer_tcfPurposes)
        val errorMessage: TextView = view.findViewById(R.id.textview_mainError)
        val retryButton: Button = view.findViewById(R.id.button_mainRetry)
    }
}
