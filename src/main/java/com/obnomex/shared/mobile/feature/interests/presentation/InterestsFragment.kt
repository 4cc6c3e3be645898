/*
 * Runs the interests screen by inflating its layout and wrapping it in an InterestsViewHolder
 * whose adapter feeds the recycler view. Button taps go to the shared InterestsViewModel or to the
 * activity's back dispatcher. Once the view exists, it observes the model's state LiveData and
 * rebinds the holder on each emission, tied to the view lifecycle. The holder is created in
 * onCreateView and dropped in onDestroyView, so it is null outside that window and every use goes
 * through a safe call.
 */
package com.obnomex.shared.mobile.feature.interests.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import fr.m6.m6replay.fragment.BaseFragment
import extension.onClickListener
import com.obnomex.utils.toothpick.viewModelFactoryProducer
import interests.InterestsView
import interests.InterestsViewHolder
import interests.ViewHolderListener
import hu.welnovik.android.rtlmost.R

class InterestsFragment : BaseFragment(), InterestsView {

    /**
     * Built by the factory from viewModelFactoryProducer and scoped to this fragment, so the same
     * model and its loaded state survive view recreation.
     */
    val viewModel: InterestsViewModel by viewModels(factoryProducer = viewModelFactoryProducer(this))

    var viewHolder: InterestsViewHolder? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_interests, container, false)
        viewHolder = InterestsViewHolder(view, ViewHolderListener(this))
            .apply {
                recyclerView.adapter = adapter
                // A tap copies the current label, skip or validate, into navigationLiveData, which
                // is observed in onViewCreated.
                actionButton.setOnClickListener { viewModel.navigationLiveData.value = viewModel.actionLabel }
                // Skip and back both go through the activity's back dispatcher, so they leave the
                // screen the way a system back press would.
                skipButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
                backButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            }

        return view
    }

    override fun onDestroyView() {
        // The holder's subscription and listener hook are released before the reference is
        // cleared, so nothing keeps the destroyed view reachable.
        viewHolder?.disposable?.dispose()
        viewHolder?.detach?.invoke()
        viewHolder = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewHolder?.detach = viewHolder?.actionButton?.onClickListener { viewModel.navigationLiveData.value = viewModel.actionLabel }
        viewModel.navigationLiveData.observe(viewLifecycleOwner, navigationObserver)
        // Observing with viewLifecycleOwner stops updates when the view goes away and replays the
        // latest state to a recreated view.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state -> viewHolder?.bind(state) }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
