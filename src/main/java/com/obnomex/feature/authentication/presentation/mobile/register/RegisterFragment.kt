/*
 * Hosts the registration screen by embedding a child FormFragment and routing that form's
 * navigation requests into RegisterViewModel state events. onCreate injects first, because the
 * lazily parsed args depend on the injected supplier, and then adds the form once, passing the
 * offer fields and initial email. onCreateView assembles the AnimatedToolbarLogoView sections and
 * shows either the static logo or a carousel. onViewCreated bridges FormSharedViewModel events to
 * the view model, observes its state and snackbar effects, and reports the page view.
 */
package com.obnomex.feature.authentication.presentation.mobile.register

import android.annotation.SuppressLint
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import app.auth.AuthEvent
import com.obnomex.feature.authentication.data.register.RegistrationFormRepository
import hu.welnovik.android.rtlmost.R
import injection.FragmentScopes
import com.obnomex.feature.authentication.presentation.mobile.common.AnimatedToolbarLogoView
import app.register.RegisterFragmentArgs
import com.obnomex.feature.authentication.presentation.register.RegisterFragmentArgsSupplier
import com.obnomex.feature.authentication.presentation.register.RegisterViewModel
import com.obnomex.feature.form.domain.model.RegisterFormDestination
import com.obnomex.feature.form.presentation.FormFragmentDelegate
import com.obnomex.feature.form.presentation.FormSharedViewModel
import com.obnomex.tornado.molecule.Carousel
import com.obnomex.tornado.widget.HeaderLogoImageView
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import com.google.android.material.snackbar.Snackbar
import event.Event
import event.EventObserver
import app.library.strings.FormFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import app.bindings.NavigationRequest.FormNavigationRequest
import app.bindings.NavigationAction2 as NavigationAction
import app.sociallogin.SocialLoginFragment
import theme.colorSurface
import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider

class RegisterFragment : SocialLoginFragment() {

    /**
     * Both view models use this fragment as their owner rather than the activity. They are built
     * through the scoped injected factory, so they live as long as this fragment.
     */
    private val registerViewModel: RegisterViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = scopedInjectedFactoryProducer()
    )
    private val formSharedViewModel: FormSharedViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = scopedInjectedFactoryProducer()
    )

    /**
     * The delegate is only filled by the Toothpick.inject call in onCreate. Reading it earlier,
     * for example through args, is not possible.
     */
    private val registerFragmentArgsSupplier: RegisterFragmentArgsSupplier by EagerDelegateProvider(RegisterFragmentArgsSupplier::class.java)

    /**
     * The args are parsed once, on first access, from the fragment arguments; requireArguments
     * throws if the fragment was created without any. No locking is used, so access is expected
     * from a single thread.
     */
    private val args: RegisterFragmentArgs by lazy(LazyThreadSafetyMode.NONE) {
        registerFragmentArgsSupplier.parseArgs(requireArguments())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the child form is built below, because building its params
        // reads args, which needs the injected supplier.
        Toothpick.inject(this, FragmentScopes.getScope(this))

        // The form is added only on first creation. On recreation the child fragment manager
        // restores the existing FormFragment, and adding again would stack a second one in the
        // container.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                add(
                    R.id.fragmentContainerView_register,
                    FormFragment.create(
                        screen = TAG,
                        formRepositoryClass = RegistrationFormRepository::class.java,
                        alignment = FormFragmentDelegate.StepAlignment.CENTER_HORIZONTAL,
                        params = Bundle().apply {
                            // The offer fields and the prefilled email reach the form as plain
                            // bundle entries under these string keys.
                            putParcelable("ARGS_ADDITIONAL_FIELDS", args.argOfferFields)
                            putString("ARGS_INITIAL_EMAIL", args.argInitialEmail)
                        }
                    )
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_register, container, false)
        val registerBottomContainerView = view.findViewById<AnimatedToolbarLogoView>(R.id.animatedToolbar_register)

        // ----- // ----- TOOLBAR // ----- //
        val toolbarContainer = registerBottomContainerView.toolbarContainer
        registerBottomContainerView.setToolbarContentOrHide(
            LayoutInflater.from(toolbarContainer.context).inflate(R.layout.view_register_toolbar, toolbarContainer, false)
        )
        // mutate() isolates this drawable's state, so setting alpha to 0 makes only this toolbar
        // background transparent and not other users of the same drawable.
        toolbarContainer.background?.mutate()?.alpha = 0

        // ----- // ----- TOP CONTAINER // ----- //
        val topContainer = registerBottomContainerView.topContainer
        val topContent = LayoutInflater.from(topContainer.context).inflate(R.layout.view_register_top, topContainer, false)
        registerBottomContainerView.setTopContent(topContent)

        // ----- // ----- BOTTOM CONTAINER // ----- //
        val bottomContainer = registerBottomContainerView.bottomContainer
        val bottomContent = LayoutInflater.from(bottomContainer.context).inflate(R.layout.view_register_form, bottomContainer, false)
        // SRC_IN keeps the background's shape and transparency but replaces its colour with the
        // theme surface colour. mutate() again keeps the tint off shared drawable state.
        val colorSurface = bottomContent.context.theme.colorSurface()
        bottomContent.background?.mutate()?.apply {
            setColorFilter(colorSurface, PorterDuff.Mode.SRC_IN)
        }
        registerBottomContainerView.setBottomContent(bottomContent)

        // ----- // ----- SMALL CONTAINER // ----- //
        val smallLogoContainer = registerBottomContainerView.smallLogoContainer
        registerBottomContainerView.setSmallContentOrHide(
            LayoutInflater.from(smallLogoContainer.context).inflate(R.layout.view_register_logo, smallLogoContainer, false)
        )
        registerBottomContainerView.setToolbarContentOrHide(null)

        // The carousel is used only when the label array has entries. For example, zero labels
        // shows the header logo and hides the carousel, while three labels produce three
        // auto-scrolling pages. Each call to getCarouselItems reads the resources again.
        with(TopContainerViews(topContainer)) {
            if (getCarouselItems().isEmpty()) {
                headerLogo.isVisible = true
                carousel.isVisible = false
            } else {
                headerLogo.isVisible = false
                carousel.isVisible = true
                carousel.autoScrollInterval = 4000
                carousel.pages = getCarouselItems()
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe form navigation
        formSharedViewModel.events.observe(viewLifecycleOwner, EventObserver { navigationRequest ->
            if (navigationRequest is FormNavigationRequest) {
                // Inside this block, config, taggingPlan, state, disposables and the use cases all
                // belong to RegisterViewModel.
                with(registerViewModel) {
                    when (val action = navigationRequest.action) {
                        is NavigationAction.NavigateToTarget -> Unit
                        is NavigationAction.OpenUrl -> {
                            // Only the privacy link, matched against the same accountPrivacyUrl
                            // key the legal text uses, is reported to tagging. Every OpenUrl still
                            // becomes a Redirect event.
                            if (action.url == config["accountPrivacyUrl"]) {
                                taggingPlan.reportRegisterPrivacyTermsClick()
                            }
                            state.value = Event(AuthEvent.Redirect(action.url.toUri()))
                        }
                        is NavigationAction.NavigateToScreen -> {
                            // The safe cast turns any destination that is not a
                            // RegisterFormDestination into null, which the null branch ignores.
                            when (val destination = action.destinationScreen as? RegisterFormDestination) {
                                // The use-case result is moved to the main thread before being
                                // written to state. The subscription is held in the view model's
                                // disposables, so it follows the view model's lifetime rather than
                                // this view's.
                                RegisterFormDestination.RegisterNextStep -> disposables.add(
                                    getNextStepUseCase()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe({ state.value = Event(it) }, { })
                                )
                                is RegisterFormDestination.SocialLogin -> disposables.add(
                                    submitSocialLoginUseCase(destination.provider, destination.fields)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe({ state.value = Event(it) }, { })
                                )
                                // Going to login reports the click first, then emits Dismissed so
                                // the inherited auth observer handles closing.
                                RegisterFormDestination.Login -> {
                                    taggingPlan.reportRegisterGoToLoginClick()
                                    state.value = Event(AuthEvent.Dismissed)
                                }
                                null -> Unit
                            }
                        }
                    }
                }
            }
        })

        with(registerViewModel) {
            // authEventObserver is inherited from SocialLoginFragment and consumes every Event
            // written to state above.
            state.observe(viewLifecycleOwner, authEventObserver)
            // Observe snackbar message
            effects.observe(viewLifecycleOwner, EventObserver { uiEffect ->
                when (uiEffect) {
                    is RegisterViewModel.Effect.ShowMessage -> Snackbar.make(requireView(), uiEffect.message, Snackbar.LENGTH_LONG).show()
                }
            })
            // This runs in onViewCreated, so the page-open report fires on each view creation,
            // including when the fragment's view is recreated.
            taggingPlan.reportRegisterPageOpen()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * recycle() runs in the also block once mapping ends, and the lint warning is suppressed for
     * that reason. The page count follows the labels array, each image is read at the same index
     * as its label, and 0 is the default resource id.
     */
    @SuppressLint("Recycle")
    private fun getCarouselItems(): List<Carousel.Page> {
        val labels = resources.getTextArray(R.array.register_carousel_labels)
        val typedArray: TypedArray = resources.obtainTypedArray(R.array.register_carousel_images)

        return labels.mapIndexed { index, label ->
            Carousel.Page(label.toString(), typedArray.getResourceId(index, 0))
        }.also {
            typedArray.recycle()
        }
    }

    /**
     * Looks up the header logo and the carousel in the inflated top content by their ids.
     */
    private class TopContainerViews(topView: View) {
        val headerLogo: HeaderLogoImageView = topView.findViewById(R.id.header_logo)
        val carousel: Carousel = topView.findViewById(R.id.carousel_register)
    }

    companion object {
        /**
         * Also passed as the screen name of the embedded form.
         */
        private const val TAG = "RegisterFragment"
    }
}
