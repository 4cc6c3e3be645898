/*
 * Hosts the reset-password UI inside a fragment: it places the initial child fragment, binds the
 * views and switches to a message once the flow reaches its confirmation screen. A navigation
 * request on the shared form view model becomes a message event on the delegate's view model, and
 * that event's observer writes the email into the bound views. The views field is the state shared
 * between bindViews and that observer. Calls are expected in the order addInitialFragment,
 * bindViews, then observeViewModels once the fragment view exists. The button hands completion to
 * the hosting fragment through ResetPasswordCallback.
 */
package resetpassword

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import app.bindings.NavigationRequest.FormNavigationRequest
import app.bindings.NavigationAction2 as NavigationAction
import com.obnomex.feature.form.domain.model.ChangePasswordFormDestination
import com.obnomex.feature.form.domain.model.item.field.EmailInputField
import com.obnomex.feature.form.presentation.FormSharedViewModel
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import event.Event
import event.EventObserver
import fr.m6.m6replay.feature.resetpassword.ResetPasswordDelegateViewModel

class ResetPasswordViewDelegate(
    private val fragment: Fragment,
    private val gravity: Int
) {

    /**
     * Both view models are created lazily on first access, are owned by the fragment and are built
     * by its scoped injected factory.
     */
    val viewModel: ResetPasswordDelegateViewModel by fragment.viewModels(
        factoryProducer = fragment.scopedInjectedFactoryProducer()
    )
    private val sharedViewModel: FormSharedViewModel by fragment.viewModels(
        factoryProducer = fragment.scopedInjectedFactoryProducer()
    )

    /**
     * Stays null until bindViews runs; while it is null, incoming messages change nothing on
     * screen.
     */
    var views: ResetPasswordViews? = null

    fun addInitialFragment(savedInstanceState: Bundle?,
                           containerViewId: Int,
                           initialFragment: Fragment) {
        // Runs only on a fresh start: when state is restored, the child fragment manager brings
        // back the earlier child itself, so replacing it again is skipped.
        savedInstanceState ?: fragment.childFragmentManager.commit {
            replace(containerViewId, initialFragment)
        }
    }

    fun bindViews(views: ResetPasswordViews) {
        // The button finishes the flow through the hosting fragment's callback.
        views.button.setOnClickListener { onButtonClick() }
        this.views = views
    }

    /**
     * Call only after the fragment view is created: both observers bind to viewLifecycleOwner and
     * stop with the view.
     */
    fun observeViewModels() {
        // Each call reports one page-open event before the observers are attached.
        viewModel.taggingPlan.reportPasswordResetPageOpen()

        sharedViewModel.events.observe(
            fragment.viewLifecycleOwner,
            EventObserver { request ->
                if (request is FormNavigationRequest) {
                    when (val action = request.action) {
                        is NavigationAction.OpenUrl -> {
                        }
                        is NavigationAction.NavigateToScreen -> {
                            // Only navigation to the reset confirmation shows a message, with the
                            // value of the first EmailInputField among the transferred fields.
                            if (action.destinationScreen == ChangePasswordFormDestination.ResetPasswordConfirmation) {
                                // A missing email field or a null value leaves the messages
                                // untouched.
                                action.valueFieldsToTransfer.filterIsInstance<EmailInputField>().firstOrNull()
                                    ?.value?.let { email ->
                                        viewModel.messages.setValue(Event(email))
                                    }
                            }
                        }
                        is NavigationAction.NavigateToTarget -> {
                        }
                    }
                }
            }
        )

        viewModel.messages.observe(
            fragment.viewLifecycleOwner,
            EventObserver { message ->
                views?.let {
                    // Gravity is applied to the layout and the title only; the message text keeps
                    // its own.
                    it.layout.gravity = gravity
                    it.title.gravity = gravity
                    it.message.text = message
                    // Switches the animator to its child at index 1, away from the first child.
                    it.animator.displayedChild = 1
                }
            }
        )
    }

    /**
     * Nothing happens if the fragment does not implement ResetPasswordCallback.
     */
    private fun onButtonClick() {
        (fragment as? ResetPasswordCallback)?.onFinished()
    }

    /**
     * Implemented by the hosting fragment to learn when the user taps the button.
     */
    interface ResetPasswordCallback {
        fun onFinished()
    }

    /**
     * Views that a host supplies to bindViews; the animator's child at index 1 is shown when a
     * message arrives.
     */
    abstract class ResetPasswordViews {
        abstract val button: Button
        abstract val title: TextView
        abstract val message: TextView

        abstract val layout: LinearLayout

        abstract val animator: ViewAnimator
    }
}
