/*
 * Hosts the complete-account form inside a social-login screen and turns the form's navigation
 * requests into authentication events. On first creation, onCreate places a FormFragment in the
 * child container. onCreateView fills the four slots of an AnimatedToolbarLogoView. onViewCreated
 * sends each FormNavigationRequest from formViewModel into accountViewModel. AuthEvents from
 * accountViewModel then reach the inherited authEventObserver, so both observers must be set
 * before the form can move the user on.
 */
package fr.m6.m6replay.feature.completeaccount.presentation

import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import app.auth.AuthEvent
import com.obnomex.feature.authentication.presentation.mobile.common.AnimatedToolbarLogoView
import com.obnomex.feature.form.domain.model.CompleteAccountFormDestination
import com.obnomex.feature.form.presentation.FormFragmentDelegate
import com.obnomex.feature.form.presentation.FormSharedViewModel
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import event.Event
import event.EventObserver
import app.library.strings.FormFragment
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.feature.completeaccount.data.CompleteAccountFormRepository
import io.reactivex.schedulers.Schedulers
import app.bindings.NavigationRequest.FormNavigationRequest
import app.bindings.NavigationAction2 as NavigationAction
import app.sociallogin.SocialLoginFragment
import theme.formBackgroundColor

class CompleteAccountFragment : SocialLoginFragment() {

    /**
     * Scoped to this fragment and built through the scoped injected factory; its events stream
     * carries the form's navigation requests.
     */
    private val formViewModel by viewModels<FormSharedViewModel>(
        factoryProducer = scopedInjectedFactoryProducer()
    )

    /**
     * Keeps the action LiveData and the pending subscriptions across view recreation, since a
     * ViewModel outlives the fragment's view.
     */
    private val accountViewModel by viewModels<CompleteAccountViewModel>(
        factoryProducer = scopedInjectedFactoryProducer()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the child fragment manager restores the form itself, so replacing it
        // again would discard its restored state.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                replace(
                    R.id.fragmentContainerView_completeAccount,
                    FormFragment.create(
                        "CompleteAccount",
                        CompleteAccountFormRepository::class.java,
                        FormFragmentDelegate.StepAlignment.CENTER_HORIZONTAL,
                    ),
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_completeaccount, container, false)
        // Layout with four slots (toolbar, top, small logo, bottom), each filled below with its
        // own inflated view.
        val scrollableView = view.findViewById<AnimatedToolbarLogoView>(R.id.scrollableview_completeAccount)

        scrollableView.toolbarContainer.apply {
            scrollableView.setToolbarContentOrHide(
                LayoutInflater.from(context)
                    .inflate(R.layout.view_completeaccount_toolbar, this, false)
            )

            // mutate() gives this view its own drawable copy, so the alpha of 0 (fully
            // transparent, out of 255) does not leak into other views that share it.
            background?.mutate()?.alpha = 0
        }

        scrollableView.topContainer.apply {
            scrollableView.setTopContent(
                LayoutInflater.from(context)
                    .inflate(R.layout.view_completeaccount_top, this, false)
            )
        }

        scrollableView.smallLogoContainer.apply {
            scrollableView.setSmallContentOrHide(
                LayoutInflater.from(context)
                    .inflate(R.layout.view_completeaccount_logo, this, false)
            )
        }

        scrollableView.bottomContainer.apply {
            val contentView = LayoutInflater.from(context)
                .inflate(R.layout.view_completeaccount_form, this, false)

            val color = contentView.context.theme.formBackgroundColor()
            // SRC_IN keeps the background's shape but paints it in the theme's form colour;
            // mutate() stops the tint spreading to shared drawables.
            contentView.background?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_IN)

            scrollableView.setBottomContent(contentView)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only FormNavigationRequest is handled; any other request type is dropped.
        formViewModel.events.observe(viewLifecycleOwner, EventObserver { navigationRequest ->
            when (navigationRequest) {
                is FormNavigationRequest -> {
                    accountViewModel.handleNextStep(navigationRequest.action)
                }

                else -> {
                    // Ignore
                }
            }
        })

        // authEventObserver comes from SocialLoginFragment, so every AuthEvent posted by the view
        // model is handled there.
        accountViewModel.action.observe(viewLifecycleOwner, authEventObserver)
    }

    /**
     * Written as an extension so it reaches the view model's LiveData and disposable directly; it
     * is called from a LiveData observer, so it runs on the main thread.
     */
    private fun CompleteAccountViewModel.handleNextStep(action: NavigationAction) {
        when (action) {
            is NavigationAction.NavigateToTarget -> Unit

            is NavigationAction.NavigateToScreen -> {
                // The safe cast turns any destination of another type into null, which falls to
                // the no-op branch.
                when (action.destinationScreen as? CompleteAccountFormDestination) {
                    CompleteAccountFormDestination.CompleteAccountNextStep -> {
                        // The use case runs on the io scheduler, so the result is delivered with
                        // postValue rather than by setting value. The error callback does nothing,
                        // so a failure posts no event. Adding the disposable lets onCleared cancel
                        // a lookup still in flight.
                        getNextStepUseCase()
                            .subscribeOn(Schedulers.io())
                            .subscribe({ actionLiveData.postValue(Event(it)) }, {})
                            .also(compositeDisposable::add)
                    }

                    null -> Unit
                }
            }

            is NavigationAction.OpenUrl -> {
                // Already on the main thread here, so the Redirect event is set synchronously.
                val uri = Uri.parse(action.url)
                actionLiveData.value = Event(AuthEvent.Redirect(uri))
            }
        }
    }

    companion object
}
