/*
 * Runs the app-rating flow as a chain of bottom sheet dialogs driven by the view model's state
 * LiveData. Observers set up in onCreateView show the dialog matching each state, launch a
 * feedback e-mail for result, and open the store page. The fragment is the listener of every
 * dialog, and each callback either sets the next state or calls a view model action, so user
 * choices loop back through the state observer. The holder tracks only the latest dialog, which is
 * dismissed when the view is destroyed, and returning from the e-mail screen moves the flow to
 * SUCCESSFUL.
 */
package fr.m6.m6replay.feature.rating.presentation.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import fr.m6.m6replay.feature.rating.presentation.viewmodel.AppRatingViewModel
import ui.bottomsheet.ThemedBottomSheetDialogFragment as ExpandedBottomSheetDialogFragment
import fr.m6.m6replay.helper.email.rating.RatingEmailHelper
import event.EventObserver

class AppRatingFragment : Fragment(), AskAppRatingFragment.Listener, NotSatisfiedRatingFragment.Listener,
            FormAppRatingFragment.Listener, SuccessfulAppRatingFragment.Listener, GotoStoreAppRatingFragment.Listener{

    private val viewModel: AppRatingViewModel by injectedViewModels()

    /**
     * Exists only between onCreateView and onDestroyView; while null, state changes show no
     * dialog.
     */
    private var viewHolder: ViewHolder? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MaterialAlertDialogBuilder(requireContext())
    }

    @SuppressLint("FragmentLiveDataObserve")
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        viewHolder = ViewHolder()
        // Observers are bound to the fragment, which outlives its view, so clearing them first
        // stops a recreated view from adding duplicates.
        viewModel.appRatingLiveData.removeObservers(this)
        viewModel.sendEmailLiveData.removeObservers(this)
        viewModel.rateOnStoreLiveData.removeObservers(this)

        viewModel.appRatingLiveData.observe(this, {
            // A null state value throws here.
            when (it!!) {
                AppRatingViewModel.State.NONE -> {
                    viewHolder?.run {
                        // Only forgets the reference; a dialog still on screen is not dismissed
                        // here.
                        currentDialogFragment = null
                    }
                }
                AppRatingViewModel.State.ASK_STORE_RATING -> {
                    viewHolder?.run {
                        // Each state builds a new child dialog tagged with its class name and
                        // replaces the tracked reference without dismissing the previous one.
                        currentDialogFragment = GotoStoreAppRatingFragment()
                        currentDialogFragment?.show(childFragmentManager, GotoStoreAppRatingFragment::class.java.simpleName)
                    }
                }
                AppRatingViewModel.State.ASK_APP_RATING -> {
                    viewHolder?.run {
                        currentDialogFragment = AskAppRatingFragment()
                        currentDialogFragment?.show(childFragmentManager, AskAppRatingFragment::class.java.simpleName)
                    }
                }
                AppRatingViewModel.State.NOT_SATISFIED -> {
                    viewHolder?.run {
                        currentDialogFragment = NotSatisfiedRatingFragment()
                        currentDialogFragment?.show(childFragmentManager, NotSatisfiedRatingFragment::class.java.simpleName)
                    }
                }
                AppRatingViewModel.State.FORM -> {
                    viewHolder?.run {
                        currentDialogFragment = FormAppRatingFragment()
                        currentDialogFragment?.show(childFragmentManager, FormAppRatingFragment::class.java.simpleName)
                    }
                }
                AppRatingViewModel.State.SUCCESSFUL -> {
                    viewHolder?.run {
                        currentDialogFragment = SuccessfulAppRatingFragment()
                        currentDialogFragment?.show(childFragmentManager, SuccessfulAppRatingFragment::class.java.simpleName)
                    }
                }
            }
        })

        viewModel.sendEmailLiveData.observe(this, EventObserver { feedback: String ->
            activity?.let {
                val intent = RatingEmailHelper.create(it, feedback).createIntent()
                // The request code lets onActivityResult recognise the return from the e-mail
                // screen.
                startActivityForResult(intent, RATING_EMAIL_SEND_REQUEST_CODE)
            }
        })

        viewModel.rateOnStoreLiveData.observe(this, EventObserver {
            activity?.let {
                startApplicationPlayStoreSkuActivity(it, null)
            }
        })

        // Returns the base class's view, since this fragment has no layout of its own.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        viewHolder?.run {
            // Only the most recently shown dialog is dismissed.
            currentDialogFragment?.dismiss()
        }
        viewHolder = null
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RATING_EMAIL_SEND_REQUEST_CODE) {
            // Any result code counts, so backing out of the e-mail screen still reaches
            // SUCCESSFUL.
            viewModel.appRatingLiveData.setValue(AppRatingViewModel.State.SUCCESSFUL)
        }
    }

    private class ViewHolder {
        var currentDialogFragment: ExpandedBottomSheetDialogFragment? = null
    }

    override fun onCancel() {
        viewModel.appRatingLiveData.setValue(AppRatingViewModel.State.NONE)
    }

    override fun onRatingPostponed() {
        // Postpones the prompt in the view model before closing the flow.
        viewModel.postponeVisibility()
        viewModel.appRatingLiveData.setValue(AppRatingViewModel.State.NONE)
    }

    override fun onRatingAccepted() {
        // Reports the like click before showing the store prompt.
        viewModel.taggingPlan.reportAppRatingLikeClick()
        viewModel.appRatingLiveData.setValue(AppRatingViewModel.State.ASK_STORE_RATING)
    }

    override fun onRatingRejected() {
        // Reports the dislike click before showing the not-satisfied dialog.
        viewModel.taggingPlan.reportAppRatingDislikeClick()
        viewModel.appRatingLiveData.setValue(AppRatingViewModel.State.NOT_SATISFIED)
    }

    override fun onFeedbackSend(feedback: String) {
        // The view model handles sending; the e-mail screen is opened by the sendEmailLiveData
        // observer.
        viewModel.sendFeedbackToEmail(feedback)
    }

    override fun onFeedbackEnd() {
        viewModel.appRatingLiveData.setValue(AppRatingViewModel.State.NONE)
    }

    override fun onStoreRatingAccepted() {
        // Leaves the state unchanged; opening the store is left to the view model.
        viewModel.rateOnStore()
    }

    override fun onGiveFeedback() {
        viewModel.appRatingLiveData.setValue(AppRatingViewModel.State.FORM)
    }

    companion object {
        // Request code of the feedback e-mail activity
        private const val RATING_EMAIL_SEND_REQUEST_CODE = 801
    }

}
