/*
 * Shows a bottom sheet that asks the user to rate the app in the store, with its text taken from
 * GoToStoreAppRatingViewModel. Rate now opens the Play Store through a use case, whose callback
 * closes the sheet; ask later closes it directly. Both paths log one tagging event and dismiss the
 * sheet. The parent fragment must implement AppRatingListener, which is told when the sheet is
 * dismissed. The view binding exists only between onCreateView and onDestroyView.
 */
package com.obnomex.plugin.apprating.bedrock.presentation.view

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.obnomex.utils.playstore.StartApplicationPlayStoreActivityUseCase
import fr.m6.m6replay.common.inject.scope
import com.obnomex.utils.toothpick.viewModelFactoryProducer
import observers.FunctionObserver
import playstoreresult.ErrorResult
import ui.bottomsheet.ThemedBottomSheetDialogFragment
import ratingflow.AppRatingListener
import fr.m6.m6replay.analytics.feature.AppRatingTaggingPlan
import hu.welnovik.android.rtlmost.R
import ratingviews.AppRatingStoreEvents
import ratingviews.AppRatingStoreState
import ratingviews.GotoStoreBinding
import toothpick.Toothpick
import toothpick.ktp.delegate.inject

class GotoStoreAppRatingFragment :
    ThemedBottomSheetDialogFragment(R.attr.paperTheme) {

    private val viewModel: GoToStoreAppRatingViewModel by viewModels(factoryProducer = viewModelFactoryProducer())
    private val taggingPlan: AppRatingTaggingPlan by inject()
    private val startApplicationPlayStoreActivity: StartApplicationPlayStoreActivityUseCase by inject()
    private var binding: GotoStoreBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the inject() delegates are filled before
        // anything reads them.
        Toothpick.inject(this, scope)

        // A parent that is not an AppRatingListener fails here with IllegalStateException, because
        // onDismiss later casts the parent without checking.
        check(parentFragment is AppRatingListener) { "The parent fragment must implement the right Listener!" }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.fragment_apprating_gotostore, container, false)
        binding = GotoStoreBinding(layout)
        return layout
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no views after they are destroyed; updateUi and the click
        // setup use safe calls and do nothing while it is null.
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as AppRatingListener).onDialogDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and attach again on the next onViewCreated.
        viewModel.stateLiveData.observe(viewLifecycleOwner, ::updateUi)
        viewModel.eventsLiveData.observe(viewLifecycleOwner, FunctionObserver { handleEvents(it) })
        binding?.apply {
            rateNow.setOnClickListener { openPlayStore() }
            askLater.setOnClickListener { close(false) }
        }
    }

    private fun updateUi(state: Any) {
        // The live data is typed Any and starts as AppRatingStoreInitialState, which this check
        // ignores; only an AppRatingStoreState changes the texts.
        if (state !is AppRatingStoreState) return
        binding?.apply {
            title.text = state.title
            rateNow.text = state.rateNowAction
            askLater.text = state.askLaterAction
        }
    }

    /**
     * Null events and anything other than Close are ignored. Close carries whether the user went
     * to the store.
     */
    private fun handleEvents(events: AppRatingStoreEvents?) = when (events) {
        is AppRatingStoreEvents.Close -> close(events.state)
        else -> Unit // Do nothing
    }

    private fun openPlayStore() {
        val activity = requireActivity()
        // Any result except an ErrorResult counts as success. A success gives Close(true), which
        // logs the Play Store event; an ErrorResult gives Close(false), which logs the leave
        // event.
        val callback: (Any) -> Unit = { result ->
            handleEvents(AppRatingStoreEvents.Close(result !is ErrorResult))
        }
        try {
            // If this call throws ActivityNotFoundException, the catch wraps it in an ErrorResult,
            // so the sheet still closes and logs the leave event.
            startApplicationPlayStoreActivity.openPlayStore(activity, null, callback)
        } catch (e: ActivityNotFoundException) {
            // No app can open the store: report it as a failed result
            callback(ErrorResult(e))
        }
    }

    private fun close(goToPlayStore: Boolean) {
        // Exactly one tagging event is logged before dismiss(), which leads to onDismiss and the
        // parent notification.
        if (goToPlayStore) taggingPlan.goPlayStoreAppRating() else taggingPlan.leaveAppRating()
        dismiss()
    }
}
