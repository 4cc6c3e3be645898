/*
 * Drives the splash screen from a SplashViewModel. Lifecycle callbacks and dialog buttons send
 * effects into viewModel.actions. The observed state stream toggles the error dialog and progress,
 * and the event stream triggers navigation, the update dialog and interstitials. Subclasses supply
 * the visuals through four abstract hooks and may park an interstitial in pendingState, which
 * onStart replays. clearPendingState releases it and tells the view model the interstitial is
 * complete. Injection runs in onCreate, so the injected fields are usable from then on.
 */
package fr.m6.m6replay.feature.splash.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import event.Event
import event.EventObserver
import fr.m6.m6replay.fragment.AlertDialogFragment
import fr.m6.m6replay.fragment.BaseFragment
import fr.m6.m6replay.fragment.UpdaterDialogFragment
import fr.m6.m6replay.helper.Updater
import fragment.args.findTargetOrParentOfType
import javax.inject.Inject
import app.policy.PlayServicesChecker
import resetpasswordview.CloseListener
import resetpasswordview.OnboardingListener
import resetpasswordview.RetryListener
import splash.PlayServicesResolutionListener
import toothpick.Toothpick
import fr.m6.m6replay.deeplink.UriLauncher

abstract class BaseSplashFragment : BaseFragment(), UpdaterDialogFragment.UpdaterDialogListener, AlertDialogFragment.Listener {

    @Inject
    lateinit var uriLauncher: UriLauncher

    @Inject
    lateinit var googleApiAvailabilityManager: PlayServicesChecker

    val viewModel: SplashViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    /**
     * Interstitial that a subclass has begun showing. onStart passes it back to handleSplashState
     * so it is handled again after the fragment returns to the foreground. Null means nothing is
     * pending.
     */
    protected var pendingState: SplashViewModel.InterstitialModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toothpick.inject(this, openFragmentScope(this))
    }

    override fun onResume() {
        super.onResume()

        // Start is sent on every resume, not only the first, so the view model receives it each
        // time the fragment comes back to the foreground.
        viewModel.actions.accept(SplashViewModel.Effect.Start)
    }

    override fun onStart() {
        super.onStart()
        pendingState?.let { handleSplashState(it) }
    }

    /**
     * Custom models go to showCustomInterstitial and Default goes to proceedWithoutInterstitial.
     * The base versions of both only clear the pending state.
     */
    private fun handleSplashState(interstitialModel: SplashViewModel.InterstitialModel) {
        when (interstitialModel) {
            is SplashViewModel.InterstitialModel.Custom -> showCustomInterstitial(interstitialModel)

            SplashViewModel.InterstitialModel.Default -> proceedWithoutInterstitial()
        }
    }

    /**
     * Overrides must end by calling clearPendingState, directly or later. Otherwise the view model
     * never receives InterstitialCompleted.
     */
    protected open fun showCustomInterstitial(customInterstitialModel: SplashViewModel.InterstitialModel.Custom) {
        clearPendingState()
    }

    protected open fun proceedWithoutInterstitial() {
        clearPendingState()
    }

    /**
     * The field is nulled first so a later onStart cannot replay the interstitial. Only then is
     * the view model notified.
     */
    fun clearPendingState() {
        pendingState = null
        viewModel.actions.accept(SplashViewModel.Effect.InterstitialCompleted)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Idle and Loading both remove any error dialog, and Idle also resets progress to 0.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SplashViewModel.State.Idle -> {
                    dismissErrorDialog()
                    updateProgress(0)
                }

                is SplashViewModel.State.Loading -> {
                    dismissErrorDialog()
                    updateProgress(state.progress)
                }

                is SplashViewModel.State.Error -> showErrorDialog(state)

                is SplashViewModel.State.PlayServicesResolvableError -> {
                    val activity = requireActivity()
                    // Skipped once the activity has saved its fragment state, so no resolution
                    // dialog appears for that emission.
                    if (!activity.supportFragmentManager.isStateSaved) {
                        googleApiAvailabilityManager.showErrorDialog(
                            activity,
                            state.statusCode,
                            PlayServicesResolutionListener(activity)
                        )
                    }
                }
            }
        }

        // Each event maps to one UI or navigation action. Listeners are looked up on the target or
        // parent fragment, and the event is ignored when none is found.
        viewModel.events.observe(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                is SplashViewModel.Event.ShowUpdateDialog -> showUpdateDialog(event.content)

                SplashViewModel.Event.NavigateToHome -> findTargetOrParentOfType<RetryListener>()?.onRetry()

                SplashViewModel.Event.NavigateToLogin -> findTargetOrParentOfType<CloseListener>()?.onClose()

                SplashViewModel.Event.NavigateToWelcome -> navigateNext()

                is SplashViewModel.Event.ShowInterstitial -> handleSplashState(event.interstitialModel)

                SplashViewModel.Event.NavigateToSettings -> activity?.finish()

                SplashViewModel.Event.NavigateToOnboarding -> findTargetOrParentOfType<OnboardingListener>()?.onNavigateToOnboarding()
            }
        })
    }

    /**
     * Skipping the update reports UpdateChecked to the view model.
     */
    override fun onUpdateSkipped() {
        viewModel.actions.accept(SplashViewModel.Effect.UpdateChecked)
    }

    /**
     * The error dialog's positive button retries by sending Start again.
     */
    override fun onPositiveClicked(dialog: DialogFragment, args: Bundle?) {
        viewModel.actions.accept(SplashViewModel.Effect.Start)
    }

    override fun onNeutralClicked(dialog: DialogFragment, args: Bundle?) {
        // Pushes NavigateToSettings straight into the event stream, and the observer above turns
        // it into finishing the activity. Cancelling the dialog does the same.
        viewModel.events.value = Event(SplashViewModel.Event.NavigateToSettings)
    }

    override fun onDismissed(dialog: DialogFragment) {
    }

    override fun onCancelled(dialog: DialogFragment, args: Bundle?) {
        viewModel.events.value = Event(SplashViewModel.Event.NavigateToSettings)
    }

    protected abstract fun navigateNext()

    protected abstract fun showErrorDialog(errorState: SplashViewModel.State.Error)

    protected abstract fun updateProgress(progress: Int)

    protected abstract fun dismissErrorDialog()

    /**
     * Any earlier updater dialog is dismissed first, so only one sits under TAG_UPDATER_DIALOG.
     * The new dialog targets this fragment, which implements UpdaterDialogListener.
     */
    private fun showUpdateDialog(content: Updater.UpdaterDialogContent) {
        val fragmentManager = parentFragmentManager
        val previousDialog =
            fragmentManager.findFragmentByTag(TAG_UPDATER_DIALOG) as UpdaterDialogFragment?
        previousDialog?.dismissAllowingStateLoss()

        UpdaterDialogFragment.FACTORY.create(content).apply {
            setTargetFragment(this@BaseSplashFragment, 0)
        }.show(parentFragmentManager, TAG_UPDATER_DIALOG)
    }

    companion object {
        const val NO_VALUE = 0
        private const val TAG_UPDATER_DIALOG = "TAG_UPDATER_DIALOG"
    }
}
