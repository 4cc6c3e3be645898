/*
 * Bottom sheet that confirms revoking a device by embedding a form fragment built from this
 * fragment's device id, name, origin screen and original target. The shared form view model emits
 * navigation requests; only navigation to a target is passed on, reposted as an event on the
 * revoke view model. That view model's event observer hands the target to the host fragment and
 * then closes the sheet, so there is a single place where the choice is delivered. The back button
 * also just dismisses the sheet.
 */
package revokedevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import app.bindings.NavigationRequest.FormNavigationRequest
import app.bindings.NavigationAction2
import event.Event
import event.EventObserver
import app.library.strings.FormFragment
import com.obnomex.component.layout.model.Target
import com.obnomex.feature.devicesmanagementcenter.data.repository.RevokeDeviceConfirmation
import com.obnomex.feature.devicesmanagementcenter.data.repository.RevokeDeviceConfirmationFormRepository
import com.obnomex.feature.devicesmanagementcenter.mobile.presentation.RevokeDeviceConfirmationViewModel
import com.obnomex.feature.form.presentation.FormFragmentDelegate
import com.obnomex.feature.form.presentation.FormSharedViewModel
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import devices.DeviceType2
import fragment.args.FragmentArgumentDelegate
import ui.bottomsheet.ThemedBottomSheetDialogFragment
import hu.welnovik.android.rtlmost.R

internal class RevokeDeviceConfirmationFragment : ThemedBottomSheetDialogFragment(R.attr.paperTheme) {
    var originalTarget: Target? by FragmentArgumentDelegate()
    /**
     * deviceId and deviceName must be set before onCreate, because they are dereferenced with !!
     * when the form is built.
     */
    var deviceId: String? by FragmentArgumentDelegate()
    var deviceName: String? by FragmentArgumentDelegate()

    private val formViewModel by viewModels<FormSharedViewModel>(factoryProducer = scopedInjectedFactoryProducer())
    private val revokeViewModel by viewModels<RevokeDeviceConfirmationViewModel>(factoryProducer = scopedInjectedFactoryProducer())
    /**
     * Enabled from the start; it is registered with the view lifecycle in onViewCreated, so it
     * handles back presses only while the view exists.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dismiss()
        }
    }

    /**
     * Falls back to OTHER when there is no target fragment or it is not a RevokeDeviceHost.
     */
    private val originScreen by lazy(LazyThreadSafetyMode.NONE) {
        (targetFragment as? RevokeDeviceHost)?.getOriginScreen() ?: DeviceType2.OTHER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation: after a restore the child fragment manager already holds
        // the form, and replacing it would lose that form's state.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.containerView_revokeDeviceConfirmation_form,
                    FormFragment.create(
                        formRepositoryClass = RevokeDeviceConfirmationFormRepository::class.java,
                        alignment = FormFragmentDelegate.StepAlignment.START,
                        params = Bundle().apply {
                            // Throws if deviceId or deviceName is null.
                            putParcelable("ARGS_PARAMS", RevokeDeviceConfirmation(deviceId!!, deviceName!!, originScreen, originalTarget))
                        },
                    ),
                )
                .commit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        // dismissAllowingStateLoss avoids an exception when the event arrives after the instance
        // state has been saved.
        revokeViewModel.events.observe(
            viewLifecycleOwner,
            EventObserver { target ->
                (targetFragment as? RevokeDeviceHost)?.onTargetChosen(target)
                dismissAllowingStateLoss()
            },
        )

        // Screen and URL actions are ignored here.
        formViewModel.events.observe(
            viewLifecycleOwner,
            EventObserver { request ->
                when (request) {
                    is FormNavigationRequest -> when (val action = request.action) {
                        is NavigationAction2.NavigateToTarget -> revokeViewModel.events.postValue(Event(action.target))
                        is NavigationAction2.NavigateToScreen -> Unit // do nothing
                        is NavigationAction2.OpenUrl -> Unit // do nothing
                    }
                }
            },
        )
    }

    /**
     * This layout must contain the container that the form is placed into during onCreate.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_revokedeviceconfirmation, container, false)

    companion object
}
