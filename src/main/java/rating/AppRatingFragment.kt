/*
 * Drives a multi-step app rating flow. Each child dialog's listener callback may record a tagging
 * event or a last-request timestamp on the view model, then sets the state LiveData. An observer
 * registered in onCreateView swaps the single tagged child dialog to match that state. Feedback
 * and store requests travel as Event values on separate LiveData and launch an email intent or the
 * Play Store. The email activity's result then moves the flow to the success step.
 */
package rating

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import fr.m6.m6replay.feature.rating.presentation.view.AskAppRatingFragment
import fr.m6.m6replay.feature.rating.presentation.view.FormAppRatingFragment
import fr.m6.m6replay.feature.rating.presentation.view.GotoStoreAppRatingFragment
import fr.m6.m6replay.feature.rating.presentation.view.NotSatisfiedRatingFragment
import fr.m6.m6replay.feature.rating.presentation.view.SuccessfulAppRatingFragment
import fr.m6.m6replay.feature.rating.presentation.viewmodel.AppRatingViewModel
import event.Event
import event.EventObserver
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import fr.m6.m6replay.helper.email.rating.RatingEmailHelper
import fr.m6.m6replay.util.ApplicationUtils

/**
 * Implements the listeners of all five child dialogs so they can report back to this parent;
 * TraceFieldInterface and the TraceMachine calls belong to New Relic tracing.
 */
@Instrumented
class AppRatingFragment : Fragment(),
    AskAppRatingFragment.Listener, NotSatisfiedRatingFragment.Listener,
    FormAppRatingFragment.Listener, SuccessfulAppRatingFragment.Listener,
    GotoStoreAppRatingFragment.Listener, TraceFieldInterface {
    /**
     * The view model is built by a scoped injected factory and holds the state, tagging plan,
     * preferences helper and clock that every callback uses.
     */
    private val viewModel: AppRatingViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    override fun onNegativeRequested() {
        viewModel.taggingPlan.reportAppRatingDislikeClick()
        // The NOT_SATISFIED state makes the observer show NotSatisfiedRatingFragment.
        viewModel.stateLiveData.setValue(AppRatingViewModel.State.NOT_SATISFIED)
    }

    override fun onFeedbackRequested() {
        viewModel.stateLiveData.setValue(AppRatingViewModel.State.FORM)
    }

    override fun onDismissed() {
        // Stores the current time as the last request timestamp; dismissing, submitting feedback
        // and going to the store record it, while onClosed and onCancel do not.
        viewModel.preferencesHelper.setLastRequestTimestamp(viewModel.clockRepository.currentTimeMillis())
        viewModel.stateLiveData.setValue(AppRatingViewModel.State.NONE)
    }

    override fun onFeedbackSubmitted(feedback: String) {
        viewModel.taggingPlan.reportAppRatingMailSupportClick()
        viewModel.preferencesHelper.setLastRequestTimestamp(viewModel.clockRepository.currentTimeMillis())
        viewModel.stateLiveData.setValue(AppRatingViewModel.State.NONE)
        // postValue delivers the message on a later main-thread pass, after the synchronous NONE
        // state has already been dispatched.
        viewModel.messageLiveData.postValue(Event(feedback))
    }

    /**
     * Not part of any listener interface here; it only resets the state.
     */
    fun onClosed() {
        viewModel.stateLiveData.setValue(AppRatingViewModel.State.NONE)
    }

    override fun onCancel() {
        viewModel.stateLiveData.setValue(AppRatingViewModel.State.NONE)
    }

    override fun onPositiveRequested() {
        viewModel.taggingPlan.reportAppRatingLikeClick()
        viewModel.stateLiveData.setValue(AppRatingViewModel.State.ASK_STORE_RATING)
    }

    override fun onGoToStore() {
        viewModel.taggingPlan.reportAppRatingStoreClick()
        viewModel.preferencesHelper.setLastRequestTimestamp(viewModel.clockRepository.currentTimeMillis())
        viewModel.stateLiveData.setValue(AppRatingViewModel.State.NONE)
        // The dismiss event is handled by the observer that opens the Play Store page.
        viewModel.dismissLiveData.postValue(Event(Unit))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is checked, so any result, such as request 801 with a cancelled
        // result, still leads to SUCCESSFUL.
        if (requestCode == RATING_REQUEST) {
            viewModel.stateLiveData.setValue(AppRatingViewModel.State.SUCCESSFUL)
        }
    }

    // region Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("AppRatingFragment")
        try {
            // A NoSuchFieldError from tracing is swallowed so creation continues.
            TraceMachine.enterMethod(null, "AppRatingFragment#onCreate", null)
        } catch (e: NoSuchFieldError) {
        }
        super.onCreate(savedInstanceState)
        MaterialAlertDialogBuilder(requireContext())
        TraceMachine.exitMethod()
    }

    @SuppressLint("FragmentLiveDataObserve")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            TraceMachine.enterMethod(
                null, "AppRatingFragment#onCreateView",
                null
            )
        } catch (e: NoSuchFieldError) {
        }
        // Observes with the fragment itself as the lifecycle owner, which the lint suppression
        // covers.
        viewModel.stateLiveData.observe(this, Observer { state ->
            val alertFragment: DialogFragment? = childFragmentManager.findFragmentByTag(
                DIALOG_TAG
            ) as? DialogFragment

            // A new dialog is created only when the one found under DIALOG_TAG is not already of
            // the matching type; for example, ASK_OPINION while an AskAppRatingFragment is shown
            // gives null and nothing changes. NONE also gives null, so it opens nothing and leaves
            // the current dialog as it is.
            val newFragment: DialogFragment? = when (state) {
                AppRatingViewModel.State.NONE -> null
                AppRatingViewModel.State.ASK_OPINION -> {
                    when (alertFragment) {
                        is AskAppRatingFragment -> null
                        else -> AskAppRatingFragment()
                    }
                }

                AppRatingViewModel.State.NOT_SATISFIED -> {
                    when (alertFragment) {
                        is NotSatisfiedRatingFragment -> null
                        else -> NotSatisfiedRatingFragment()
                    }
                }

                AppRatingViewModel.State.FORM -> {
                    when (alertFragment) {
                        is FormAppRatingFragment -> null
                        else -> FormAppRatingFragment()
                    }
                }

                AppRatingViewModel.State.ASK_STORE_RATING -> {
                    when (alertFragment) {
                        is GotoStoreAppRatingFragment -> null
                        else -> GotoStoreAppRatingFragment()
                    }
                }

                AppRatingViewModel.State.SUCCESSFUL -> {
                    when (alertFragment) {
                        is SuccessfulAppRatingFragment -> null
                        else -> SuccessfulAppRatingFragment()
                    }
                }
            }
            // The previous dialog is dismissed before the new one is shown under the same tag, so
            // the next lookup finds the new one.
            newFragment?.let {
                alertFragment?.dismiss()
                it.show(childFragmentManager, DIALOG_TAG)
            }
        })
        // Feedback text becomes an email intent, started with RATING_REQUEST so that its return
        // reaches onActivityResult; nothing starts while no activity is attached.
        viewModel.messageLiveData.observe(this, EventObserver { feedback ->
            activity?.let { activity ->
                startActivityForResult(
                    RatingEmailHelper.create(activity, feedback).createIntent(),
                    RATING_REQUEST
                )
            }
        })

        // Opens the store page from the attached activity and does nothing when detached.
        viewModel.dismissLiveData.observe(this, EventObserver {
            activity?.apply {
                ApplicationUtils.startApplicationPlayStoreActivity(this)
            }
        })

        // With the no-argument Fragment constructor the base implementation returns null, so this
        // fragment has no view of its own and only hosts the dialogs.
        val result = super.onCreateView(inflater, container, savedInstanceState)
        TraceMachine.exitMethod()
        return result
    }

    // endregion

    override fun _nr_setTrace(trace: Trace) {
    }

    companion object {
        /**
         * All child dialogs share this tag, which is how the observer finds the one currently
         * shown.
         */
        private const val DIALOG_TAG = "AppRatingFragmentDialog"

        // Any value is working. It just can't collide.
        private const val RATING_REQUEST = 801
    }
}
