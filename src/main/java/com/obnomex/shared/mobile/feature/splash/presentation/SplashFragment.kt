package com.obnomex.shared.mobile.feature.splash.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity

import analytics.MediaAnalytics

import config.Config
import app.ui2.Indexed
import fr.m6.m6replay.manager.AppManager

import com.obnomex.component.urilauncher.DefaultUriLauncher
import com.obnomex.feature.consent.device.ConsentErrorManagementMode
import com.obnomex.feature.consent.device.DeviceConsentFlow
import com.obnomex.feature.consent.device.EntryScreenHint
import fr.m6.m6replay.feature.consent.presentation.view.MandatorilyExplicitAccountConsentActivity
import com.obnomex.shared.common.feature.splash.presentation.BaseSplashFragment
import com.obnomex.shared.mobile.feature.home.presentation.view.HomeActivity
import fr.m6.tornado.atoms.resolveDrawableAttribute

import javax.inject.Inject

import hu.welnovik.android.rtlmost.R.attr as Attrs
import app.resources4.ViewIds as Ids
import app.resources4.LayoutResources as Layouts

import splash.SplashDefaultViewHolder
import app.resources4.LayoutResources as SplashLayouts
import splash.SplashPresenter

import splash.SplashEvent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.commit
import com.obnomex.feature.authentication.presentation.mobile.common.AccountFragment
import com.obnomex.feature.authentication.presentation.mobile.common.AccountInitialScreen
import androidx.lifecycle.lifecycleScope
import fr.m6.m6replay.fragment.UpdaterDialogFragment
import fr.m6.m6replay.helper.UpdateCheckResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import splashstate.SplashErrorState

import splashview.SplashViewHolder

import widget.displayChild

/**
 * viewHolder exists only between onCreateView and onDestroyView, so callbacks arriving outside
 * that window change no view.
 */
class SplashFragment : BaseSplashFragment(), UpdaterDialogFragment.UpdaterDialogListener {
    @Inject
    lateinit var config: Config

    private var viewHolder: SplashViewHolder? = null

    @Inject
    lateinit var splashPresenter: SplashPresenter

    @Inject
    lateinit var deviceConsentFlow: DeviceConsentFlow

    @Inject
    lateinit var coldStartHandler: Indexed

    companion object {}

    /**
     * Child 0 of the switcher is the splash content; child 1 is the error alert.
     */
    override fun hideProgress() {
        viewHolder?.let { displayChild(it.viewSwitcher, 0) }
    }

    override fun onUpdateRequired() {
        // Returns silently if the fragment is detached.
        val activity = getActivity() ?: return
        val uri = activity.getIntent()?.data
        // A launch intent carrying data is routed through uriLauncher, which must be a
        // DefaultUriLauncher here or the cast throws; otherwise Home opens. The splash activity
        // finishes in both cases.
        if (uri != null) {
            (uriLauncher as DefaultUriLauncher).launchUri(activity, uri, true)
        } else {
            activity.startActivity(Intent(getContext(), HomeActivity::class.java))
        }
        activity.finish()
    }

    override fun onSplashEvent(splashEvent: SplashEvent) {
        // Progress shows the splash content with its bar; the end of the splash leaves it.
        val errorState = when (splashEvent) {
            is SplashEvent.Progress -> return handleErrorCode(splashEvent.progress)
            is SplashEvent.Complete -> {
                // The activities that need the start done (HomeActivity) read this flag, and send
                // the user back through the launcher while it is unset.
                AppManager.getInstance().setInitialized(true)
                // One more cold start (the handler keeps only its first count of the process), which the app rating and push permission rules read.
                coldStartHandler.index = coldStartHandler.index + 1
                return onUpdateRequired()
            }
            is SplashEvent.Error -> splashEvent.errorState
            // The consent screens open over the splash, which runs its tasks again once back.
            is SplashEvent.AskDeviceConsent -> return deviceConsentFlow.start(
                requireActivity() as AppCompatActivity, ConsentErrorManagementMode.HANDLE, EntryScreenHint.MUST_SHOW_MAIN
            )
            is SplashEvent.AskAccountConsent ->
                return startActivity(Intent(requireContext(), MandatorilyExplicitAccountConsentActivity::class.java))
            is SplashEvent.AskUpdate -> return startUpdate(splashEvent.update)
            // Play services' own dialog leads to their resolution; cancelled, it leaves the splash.
            is SplashEvent.PlayServicesResolvableError ->
                return googleApiAvailabilityManager.showErrorDialog(requireActivity(), splashEvent.statusCode) { activity?.finish() }
            // The complete-account screen takes the splash's place (the splash activity's request code); back from it, the tasks run again.
            is SplashEvent.AskCompleteAccount -> return parentFragmentManager.commit {
                replace(id, AccountFragment.makeAccountFragment(4689, AccountInitialScreen.COMPLETE_ACCOUNT)).addToBackStack("CompleteAccountFragment")
            }
        }
        viewHolder?.let {
            with(it.alertView) {
                setIconDrawable(context.resolveDrawableAttribute(Attrs.ic_erroremoji))
                setTitle(errorState.title)
                setMessage(errorState.message)
                setErrorCode(errorState.extraDetails)
                setPrimaryAction(errorState.actionText, null, null)
                // Retry reruns the whole startup sequence.
                setPrimaryActionClickListener { runSplashStartup() }
            }
            displayChild(it.viewSwitcher, 1)
        }
    }

    /**
     * The strategy that found the update leads the user to it (the app-launch one shows its dialog, over
     * an earlier one); the splash stays stopped, unless an optional update is skipped.
     */
    private fun startUpdate(update: UpdateCheckResult.UpdateInfo) {
        val fragmentManager = parentFragmentManager
        (fragmentManager.findFragmentByTag("TAG_UPDATER_DIALOG") as? DialogFragment)?.dismiss()
        // Dispatched after the current lifecycle step (the event may arrive in onResume, while the
        // fragment manager is still moving its fragments), so its transactions can be executed.
        lifecycleScope.launch(Dispatchers.Main) {
            update.strategy.startUpdate(requireActivity(), fragmentManager, update.update)
            fragmentManager.executePendingTransactions()
            fragmentManager.findFragmentByTag("TAG_UPDATER_DIALOG")?.setTargetFragment(this@SplashFragment, 0)
        }
    }

    override fun onUpdateSkipped() {
        viewModel.skipUpdate()
    }

    override fun onStartSplash() {
        viewHolder?.let {
            if (activity != null) {
                MediaAnalytics.instance.analyticsMediaListener
            }
        }
        // Startup runs even when no view exists.
        runSplashStartup()
    }

    /**
     * Shows the progress bar and sets it to errorCode. The cast holds because onCreateView always installs
     * a SplashDefaultViewHolder.
     */
    override fun showError(errorCode: Int) {
        viewHolder?.splashHolder?.let {
            with(it as SplashDefaultViewHolder) {
                progressBar.visibility = View.VISIBLE
                progressBar.setProgress(errorCode)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(Layouts.splash_fragment, group, false)
        val splashContainer = view.findViewById<ViewGroup>(Ids.splash_container)
        // Inflated without attaching so it can be wrapped in a holder before being added to the
        // container.
        val defaultSplashView = inflater.inflate(SplashLayouts.splash_default, splashContainer, false)
        val splashViewHolder = SplashDefaultViewHolder(defaultSplashView)
        splashContainer.addView(splashViewHolder.root)
        viewHolder = SplashViewHolder(view, splashViewHolder)
        return view
    }

    override fun onDestroyView() {
        // Cleared before super so no view references outlive the destroyed view.
        viewHolder = null
        super.onDestroyView()
    }

}
